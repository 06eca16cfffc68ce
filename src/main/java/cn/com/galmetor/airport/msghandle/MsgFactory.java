/*
 * Maps a request-type string to a newly built handler object, which the caller then uses to
 * process that request. Callers get the single factory through getInstance and then call
 * GetMsgHandler with the type key. The factory keeps no state between calls, so the lazily created
 * instance is the only thing shared. GetMsgHandler walks one long if/else-if chain of exact string
 * comparisons, builds the MsgBase subtype of the first branch that matches, and returns null when
 * no branch matches. Handler classes for the trailer, cargo, luggage handover, return, pull and
 * big-luggage flows come from the imported flow subpackage; the rest, having no import, must
 * resolve from this same package.
 */
package cn.com.galmetor.airport.msghandle;

import cn.com.galmetor.airport.msghandle.flow.MsgBigLugLaunch;
import cn.com.galmetor.airport.msghandle.flow.MsgBigLugQueryByFlight;
import cn.com.galmetor.airport.msghandle.flow.MsgBigLugReceive;
import cn.com.galmetor.airport.msghandle.flow.MsgBigLugStartEnd;
import cn.com.galmetor.airport.msghandle.flow.MsgCargoCargoStaffUpdate;
import cn.com.galmetor.airport.msghandle.flow.MsgCargoDriverUpdate;
import cn.com.galmetor.airport.msghandle.flow.MsgCargoHandoverTimeUpdate;
import cn.com.galmetor.airport.msghandle.flow.MsgCargoLoadTimeUpdate;
import cn.com.galmetor.airport.msghandle.flow.MsgCargoLoaderUpdate;
import cn.com.galmetor.airport.msghandle.flow.MsgCargoTrailerRemarkUpdate;
import cn.com.galmetor.airport.msghandle.flow.MsgCargoUnloadTimeUpdate;
import cn.com.galmetor.airport.msghandle.flow.MsgFlightPlatformTrailersQuery;
import cn.com.galmetor.airport.msghandle.flow.MsgFlightTrailerAdd;
import cn.com.galmetor.airport.msghandle.flow.MsgFlightTrailerDelete;
import cn.com.galmetor.airport.msghandle.flow.MsgFlightTrailerUpdate;
import cn.com.galmetor.airport.msghandle.flow.MsgFlowInCargoLaunch;
import cn.com.galmetor.airport.msghandle.flow.MsgFlowInCargoQuery;
import cn.com.galmetor.airport.msghandle.flow.MsgLugHandoverCancel;
import cn.com.galmetor.airport.msghandle.flow.MsgLugHandoverCancelConfirm;
import cn.com.galmetor.airport.msghandle.flow.MsgLugHandoverCancelReturn;
import cn.com.galmetor.airport.msghandle.flow.MsgLugHandoverConfirm;
import cn.com.galmetor.airport.msghandle.flow.MsgLugHandoverLaunch;
import cn.com.galmetor.airport.msghandle.flow.MsgLugHandoverQueryByFlight;
import cn.com.galmetor.airport.msghandle.flow.MsgLugHandoverReturn;
import cn.com.galmetor.airport.msghandle.flow.MsgLugHandoverUpdate;
import cn.com.galmetor.airport.msghandle.flow.MsgLugPullConfirm;
import cn.com.galmetor.airport.msghandle.flow.MsgLugPullDriverAccept;
import cn.com.galmetor.airport.msghandle.flow.MsgLugPullDriverEnd;
import cn.com.galmetor.airport.msghandle.flow.MsgLugPullDriverStart;
import cn.com.galmetor.airport.msghandle.flow.MsgLugPullLaunch;
import cn.com.galmetor.airport.msghandle.flow.MsgLugPullQueryByFlight;
import cn.com.galmetor.airport.msghandle.flow.MsgLugReturnCancel;
import cn.com.galmetor.airport.msghandle.flow.MsgLugReturnQueryByFlight;
import cn.com.galmetor.airport.msghandle.flow.MsgLugReturnReturn;
import cn.com.galmetor.airport.msghandle.flow.MsgNewBackOffCargoAddCargo;
import cn.com.galmetor.airport.msghandle.flow.MsgNewBackOffCargoAllCargosQuery;
import cn.com.galmetor.airport.msghandle.flow.MsgNewBackOffCargoCargoToTrailer;
import cn.com.galmetor.airport.msghandle.flow.MsgNewBackOffCargoChangeCargo;
import cn.com.galmetor.airport.msghandle.flow.MsgNewBackOffCargoDeleteCargo;
import cn.com.galmetor.airport.msghandle.flow.MsgNewBackOffCargoDriverCargoQuery;
import cn.com.galmetor.airport.msghandle.flow.MsgNewBackOffCargoDriverCargoSave;
import cn.com.galmetor.airport.msghandle.flow.MsgNewBackOffCargoImport;
import cn.com.galmetor.airport.msghandle.flow.MsgNewBackOffCargoNotStartQuery;
import cn.com.galmetor.airport.msghandle.flow.MsgNewBackOffCargoStart;
import cn.com.galmetor.airport.msghandle.flow.MsgNewBackOffCargoTrailerAdd;
import cn.com.galmetor.airport.msghandle.flow.MsgNewInCargoAddCargo;
import cn.com.galmetor.airport.msghandle.flow.MsgNewInCargoAllCargosQuery;
import cn.com.galmetor.airport.msghandle.flow.MsgNewInCargoCargoToTrailer;
import cn.com.galmetor.airport.msghandle.flow.MsgNewInCargoChangeCargo;
import cn.com.galmetor.airport.msghandle.flow.MsgNewInCargoDeleteCargo;
import cn.com.galmetor.airport.msghandle.flow.MsgNewInCargoDriverCargoQuery;
import cn.com.galmetor.airport.msghandle.flow.MsgNewInCargoDriverCargoSave;
import cn.com.galmetor.airport.msghandle.flow.MsgNewInCargoNotStartQuery;
import cn.com.galmetor.airport.msghandle.flow.MsgNewInCargoStart;
import cn.com.galmetor.airport.msghandle.flow.MsgNewInCargoTrailerAdd;
import cn.com.galmetor.airport.msghandle.flow.MsgNewOffCargoAddCargo;
import cn.com.galmetor.airport.msghandle.flow.MsgNewOffCargoAllCargosQuery;
import cn.com.galmetor.airport.msghandle.flow.MsgNewOffCargoCargoToTrailer;
import cn.com.galmetor.airport.msghandle.flow.MsgNewOffCargoChangeCargo;
import cn.com.galmetor.airport.msghandle.flow.MsgNewOffCargoCheckCargos;
import cn.com.galmetor.airport.msghandle.flow.MsgNewOffCargoCheckCargosQuery;
import cn.com.galmetor.airport.msghandle.flow.MsgNewOffCargoCheckCargosTobe;
import cn.com.galmetor.airport.msghandle.flow.MsgNewOffCargoDeleteCargo;
import cn.com.galmetor.airport.msghandle.flow.MsgNewOffCargoDriverCargoQuery;
import cn.com.galmetor.airport.msghandle.flow.MsgNewOffCargoDriverCargoSave;
import cn.com.galmetor.airport.msghandle.flow.MsgNewOffCargoNotStartQuery;
import cn.com.galmetor.airport.msghandle.flow.MsgNewOffCargoStart;
import cn.com.galmetor.airport.msghandle.flow.MsgNewOffCargoTrailerAdd;
import cn.com.galmetor.airport.msghandle.flow.MsgTrailerBaseQueryByLabel;
import cn.com.galmetor.airport.msghandle.flow.MsgTrailerQueryByFlightAndLabel;

/**
 * Every handler built here is assigned to a MsgBase variable, so each class named in the chain
 * must be MsgBase or a subtype of it. Adding a request type means adding one branch that calls the
 * new class's no-argument constructor.
 */
public class MsgFactory {
    /**
     * Holds the one factory created by getInstance. It is null until the first call and nothing
     * here ever resets it, so the same object is handed out from then on.
     */
    private static MsgFactory instance = null;

    /**
     * The private constructor stops other classes from building their own factories, which leaves
     * getInstance as the only way to obtain one.
     */
    private MsgFactory() {
    }

    /**
     * Creates the factory lazily on first use. Because the method is synchronized on the class,
     * two threads calling it at the same moment cannot both see null and build two instances;
     * every caller gets the same object back.
     */
    public static synchronized MsgFactory getInstance() {
        // Only the first call ever finds the field empty; later calls go straight to the return.
        if (instance == null) {
            instance = new MsgFactory();
        }

        return instance;
    }

    /**
     * Turns a request-type key into a new handler by comparing it with each literal in turn using
     * String.equals. Matching is exact and case-sensitive, so "request_login", or "REQUEST_LOGIN"
     * with a trailing space, falls through every branch and yields null. A null key throws
     * NullPointerException at the first comparison instead of returning null. The method reads and
     * writes no fields, so concurrent calls share nothing through the factory.
     */
    public MsgBase GetMsgHandler(String strType) {
        // Stays null unless a branch below assigns it, which is how an unknown key reaches the
        // caller; callers must check for null before using the result.
        MsgBase handler = null;
        // Branches are tested top to bottom and the first match wins. For example,
        // "REQUEST_BIGLUGEND" fails every earlier comparison, then fails the first test of the
        // big-luggage start/end branch and matches its second. Reordering branches leaves results
        // unchanged only as long as no literal is tested in two branches.
        if (strType.equals("REQUEST_LOGIN")) {
            // A fresh handler is constructed on every call, even for repeated calls with the same
            // key, so no state inside a handler carries over from one request to the next.
            handler = new MsgLoginResponse();
        } else if (strType.equals("REQUEST_LOGOUT")) {
            handler = new MsgLogoutResponse();
        } else if (strType.equals("REQUEST_AREACONDITION")) {
            handler = new MsgAreaCondition();
        } else if (strType.equals("REQUEST_FLIGHTQUERY")) {
            handler = new MsgFlights();
        } else if (strType.equals("REQUEST_FLIGHTADDQUERY")) {
            handler = new MsgFlightsAddSearch();
        } else if (strType.equals("REQUEST_FLIGHTHEADQUERY")) {
            handler = new MsgFlightHeadQuery();
        } else if (strType.equals("REQUEST_FLIGHTHEADSAVE")) {
            handler = new MsgFlightHeadSave();
        } else if (strType.equals("REQUEST_FLIGHTWORKTASKALARMQUERY")) {
            handler = new MsgFlightWorkTaskAlarmQuery();
        } else if (strType.equals("REQUEST_FLIGHTWORKTASKALARMSAVE")) {
            handler = new MsgFlightWorkTaskAlarmSave();
        } else if (strType.equals("REQUEST_MYFLIGHTSADD")) {
            handler = new MsgMyFlightsAdd();
        } else if (strType.equals("REQUEST_AUTOMYFLIGHTSADD")) {
            handler = new MsgAutoMyFlightsAdd();
        } else if (strType.equals("REQUEST_MODIFYPWD")) {
            handler = new MsgModifyPwd();
        } else if (strType.equals("REQUEST_FLIGHTDETAILQUERY")) {
            handler = new MsgFlightDetail();
        } else if (strType.equals("REQUEST_MYFLIGHTSCANCEL")) {
            handler = new MsgMyFlightsCancel();
        } else if (strType.equals("REQUEST_FLIGHTMSG")) {
            handler = new MsgFlightMsg();
        } else if (strType.equals("REQUEST_BULLETIN")) {
            handler = new MsgBulletin();
        } else if (strType.equals("REQUEST_MYFLIGHTQUERY")) {
            handler = new MsgMyFlightQuery();
        } else if (strType.equals("REQUEST_FLIGHTKEYSERVICEQUERY")) {
            handler = new MsgFlightKeyService();
        } else if (strType.equals("REQUEST_FLIGHTKEYNODEQUERY")) {
            handler = new MsgFlightKeyNode();
        } else if (strType.equals("REQUEST_FLIGHTTASKLISTQUERY")) {
            handler = new MsgFlightTaskList();
        } else if (strType.equals("REQUEST_FLIGHTTASKDETAILQUERY")) {
            handler = new MsgFlightTaskDetail();
        } else if (strType.equals("REQUEST_FLIGHTTASKAPPLY")) {
            handler = new MsgFlightTaskApply();
        } else if (strType.equals("REQUEST_FLIGHTTASKPROGRESSFINISH")) {
            // Key and class names do not always line up word for word. Here a task-progress key
            // builds a key-service class, so this chain, not a naming rule, is where to look up
            // which class serves a key.
            handler = new MsgFlightKeyServiceTaskProgressFinish();
        } else if (strType.equals("REQUEST_FLIGHTKEYNODEFINISH")) {
            handler = new MsgFlightKeyNodeFinish();
        } else if (strType.equals("REQUEST_USERKEY")) {
            handler = new MsgUserKeyServiceAndNode();
        } else if (strType.equals("REQUEST_FLIGHTSERVICEDATAFINISH")) {
            handler = new MsgFlightKeyServiceServiceDataFinish();
        } else if (strType.equals("REQUEST_FLIGHTTASKRECEIVE")) {
            handler = new MsgFlightTaskReceive();
        } else if (strType.equals("REQUEST_ABNORMALREASONBASE")) {
            handler = new MsgAbnormalReasonBase();
        } else if (strType.equals("REQUEST_ABNORMALREASONTASK")) {
            handler = new MsgAbnormalReasonTask();
        } else if (strType.equals("REQUEST_FLIGHTTASKQUERYBYKEYSERIVCE")) {
            handler = new MsgTaskQueryByKeyService();
        } else if (strType.equals("REQUEST_SYNFLIGHT")) {
            handler = new MsgSynFlight();
        } else if (strType.equals("REQUEST_FLIGHTMSGTYPEQUERY")) {
            handler = new MsgFlightMsgTypeQuery();
        } else if (strType.equals("REQUEST_FLIGHTMSGTYPESAVE")) {
            handler = new MsgFlightMsgTypeSave();
        } else if (strType.equals("REQUEST_FLIGHTPASSAGER")) {
            handler = new MsgPassager();
        } else if (strType.equals("REQUEST_LOADGOOD")) {
            handler = new MsgLoadGoodQuery();
        } else if (strType.equals("REQUEST_USERIMONLINE")) {
            handler = new MsgUserIMOnlineQuery();
        } else if (strType.equals("REQUEST_DEVICECONFIRM")) {
            handler = new MsgDeviceConfirm();
        } else if (strType.equals("REQUEST_UPDATEMESSAGE")) {
            handler = new MsgUpdateMessage();
        } else if (strType.equals("REQUEST_FLIGHTDETAILSWITCHQUERY")) {
            handler = new MsgFlightDetailSwitch();
        } else if (strType.equals("REQUEST_FLIGHTKEYSERVICEDETAILQUERY")) {
            handler = new MsgFlightKeyServiceDetail();
        } else if (strType.equals("REQUEST_FLIGHTKEYSERVICEPROGRESSFINISH")) {
            handler = new MsgFlightKeyServiceProgressFinish();
        } else if (strType.equals("REQUEST_FLIGHTKEYSERVICEOTHERDATAFINISH")) {
            handler = new MsgFlightKeyServiceOtherDataFinish();
        } else if (strType.equals("REQUEST_TASKPROGRESSDATA")) {
            // Another key whose wording differs from its class name; the key must be matched
            // exactly as written, whatever the class is called.
            handler = new MsgFlightTaskProgressDataFinish();
        } else if (strType.equals("REQUEST_TASKHISSEARCH")) {
            handler = new MsgFlightTaskHisSearch();
        } else if (strType.equals("REQUEST_AGREESETQUERY")) {
            handler = new MsgAgreeSetQuery();
        } else if (strType.equals("REQUEST_AGREESETSAVE")) {
            handler = new MsgAgreeSetSave();
        } else if (strType.equals("REQUEST_CRAFTAREAQUERY")) {
            handler = new MsgCraftAreaQuery();
        } else if (strType.equals("REQUEST_CRAFTAREASAVE")) {
            handler = new MsgCraftAreaSave();
        } else if (strType.equals("REQUEST_CRAFTSITEBASEQUERY")) {
            handler = new MsgCraftSiteBase();
        } else if (strType.equals("REQUEST_AIRWAYBASEQUERY")) {
            handler = new MsgAirwayBase();
        } else if (strType.equals("REQUEST_AIRWAYSAVE")) {
            handler = new MsgAirwaySave();
        } else if (strType.equals("REQUEST_AIRWAYQUERY")) {
            handler = new MsgMyAirwayQuery();
        } else if (strType.equals("REQUEST_BOARDINGGATE")) {
            handler = new MsgBoardinggateBase();
        } else if (strType.equals("REQUEST_AUTOCONCERN")) {
            handler = new MsgAutoConcernFlightQuery();
        } else if (strType.equals("REQUEST_AUTOCONCERNBACK")) {
            handler = new MsgAutoConcernFlightBackQuery();
        } else if (strType.equals("REQUEST_HISFLIGHTQUERY")) {
            handler = new MsgHisFlight();
        } else if (strType.equals("REQUEST_BINDCARNO")) {
            handler = new MsgBindCarNo();
        } else if (strType.equals("REQUEST_SERVICEAREAQUERY")) {
            handler = new MsgServiceAreaQuery();
        } else if (strType.equals("REQUEST_SERVICEAREAREPORT")) {
            handler = new MsgServiceAreaReport();
        } else if (strType.equals("REQUEST_FLIGHTKEYNODEABNORMALFINISH")) {
            handler = new MsgFlightKeyNodeAbnormalFinish();
        } else if (strType.equals("REQUEST_FLIGHTNOTICESEND")) {
            handler = new MsgFlightNoticeSend();
        } else if (strType.equals("REQUEST_FLIGHTNOTICEQUERY")) {
            handler = new MsgFlightNoticeQuery();
        } else if (strType.equals("REQUEST_KEYSERVICESORTQUERY")) {
            handler = new MsgKeyServiceSortQuery();
        } else if (strType.equals("REQUEST_KEYNODESORTQUERY")) {
            handler = new MsgKeyNodeSortQuery();
        } else if (strType.equals("REQUEST_KEYSERVICESORTSAVE")) {
            handler = new MsgKeyServiceSortSave();
        } else if (strType.equals("REQUEST_KEYNODESORTSAVE")) {
            handler = new MsgKeyNodeSortSave();
        } else if (strType.equals("REQUEST_BELTS")) {
            handler = new MsgBeltsBase();
        } else if (strType.equals("REQUEST_EQUIPMENTBIND")) {
            handler = new MsgStaffEquipmentBindQuery();
        } else if (strType.equals("REQUEST_EQUIPMENTBINDSAVE")) {
            handler = new MsgStaffEquipmentBindSave();
        } else if (strType.equals("REQUEST_EQUIPMENTBINDDELETE")) {
            handler = new MsgStaffEquipmentBindDelete();
        } else if (strType.equals("REQUEST_TASKEQUIPMENTBINDUPDATE")) {
            handler = new MsgTaskEquipmentBindUpdate();
        } else if (strType.equals("REQUEST_SERVICETXLWORKTASKQUERY")) {
            handler = new MsgServiceTxlWorkTaskQuery();
        } else if (strType.equals("REQUEST_TXLREPORTPROGRESS")) {
            handler = new MsgTxlReportProgress();
        } else if (strType.equals("REQUEST_TXLLUGGAGEQUERY")) {
            handler = new MsgLuggageSearch();
        } else if (strType.equals("REQUEST_TXLLUGGAGELAUNCH")) {
            handler = new MsgLuggageLaunch();
        } else if (strType.equals("REQUEST_LOADTXLFLIGHTQUERY")) {
            handler = new MsgTxlLuggageFlightQuery();
        } else if (strType.equals("REQUEST_SERVICETXLTASKUPDATE")) {
            handler = new MsgServiceTxlTaskUpdate();
        } else if (strType.equals("REQUEST_LOADTXLTASKUPDATE")) {
            handler = new MsgLoadTxlLugUpdate();
        } else if (strType.equals("REQUEST_EQUIPMENTQUERYBYNFC")) {
            handler = new MsgEquipmentQueryByNfc();
        } else if (strType.equals("REQUEST_CONFIGQUERY")) {
            handler = new MsgConfigQuery();
        } else if (strType.equals("REQUEST_NFCBIND")) {
            handler = new MsgBindNfcCard();
        } else if (strType.equals("REQUEST_LUGHANDOVERLISTQUERY")) {
            handler = new MsgLuggageHandoverListQuery();
        } else if (strType.equals("REQUEST_LUGHANDOVERDETAILQUERY")) {
            handler = new MsgLuggageHandoverDetailQuery();
        } else if (strType.equals("REQUEST_LUGHANDOVERDFLIGHTQUERY")) {
            // This key goes to MsgHgFlightQuery, not to MsgLugHandoverQueryByFlight further down,
            // because the two keys are different strings despite their similar wording.
            handler = new MsgHgFlightQuery();
        } else if (strType.equals("REQUEST_LUGHANDOVERDTASKPUBLISH")) {
            handler = new MsgLuggageHandoverPublish();
        } else if (strType.equals("REQUEST_LUGHANDOVERDTASKACCEPT")) {
            handler = new MsgLuggageHandoverAccept();
        } else if (strType.equals("REQUEST_LUGHANDOVERDTASKSUBMIT")) {
            handler = new MsgLuggageHandoverSubmit();
        } else if (strType.equals("REQUEST_FLIGHTTRAILERQUERYBYFLIGHTANDLABEL") || strType.equals("REQUEST_FLIGHTTRAILERQUERYBYFLIGHTANDCODE")) {
            // Two keys, the label and code variants of the flight-trailer query, reach the same
            // handler class. The constructor receives no key, so nothing passed from here tells
            // the handler which variant the client sent.
            handler = new MsgTrailerQueryByFlightAndLabel();
        } else if (strType.equals("REQUEST_FLIGHTTRAILERQUERYBYFLIGHT")) {
            // This key differs from REQUEST_FLIGHTTRAILERSQUERYBYFLIGHT, which two branches
            // further down builds MsgFlightPlatformTrailersQuery, only by the S after TRAILER.
            // Whole-string comparison keeps them apart, but a one-letter slip in a client key
            // picks the other handler instead of returning null.
            handler = new MsgFlowInCargoQuery();
        } else if (strType.equals("REQUEST_FLIGHTTRAILERADD")) {
            handler = new MsgFlightTrailerAdd();
        } else if (strType.equals("REQUEST_PLATFORMTRAILERQUERYBYLABEL") || strType.equals("REQUEST_PLATFORMTRAILERQUERYBYCODE")) {
            // As with the flight-trailer lookup above, the label and code variants of the
            // platform-trailer query share one handler, and the handler gets no hint from here
            // about which one arrived.
            handler = new MsgTrailerBaseQueryByLabel();
        } else if (strType.equals("REQUEST_FLIGHTTRAILERSQUERYBYFLIGHT")) {
            // Reached only by the exact key with TRAILERS in the plural; the singular form was
            // taken by an earlier branch.
            handler = new MsgFlightPlatformTrailersQuery();
        } else if (strType.equals("REQUEST_FLIGHTTRAILERUPDATE")) {
            handler = new MsgFlightTrailerUpdate();
        } else if (strType.equals("REQUEST_CARGODRIVERUPDATE")) {
            handler = new MsgCargoDriverUpdate();
        } else if (strType.equals("REQUEST_CARGOHANDOVERTIMEUPDATE")) {
            handler = new MsgCargoHandoverTimeUpdate();
        } else if (strType.equals("REQUEST_CARGOCARGOSTAFFUPDATE")) {
            handler = new MsgCargoCargoStaffUpdate();
        } else if (strType.equals("REQUEST_CARGOUNLOADTIMEUPDATE")) {
            handler = new MsgCargoUnloadTimeUpdate();
        } else if (strType.equals("REQUEST_CARGOTRAILERREMARKUPDATE")) {
            handler = new MsgCargoTrailerRemarkUpdate();
        } else if (strType.equals("REQUEST_FLOWINCARGOLAUNCH")) {
            handler = new MsgFlowInCargoLaunch();
        } else if (strType.equals("REQUEST_FLIGHTTRAILERDELETE")) {
            handler = new MsgFlightTrailerDelete();
        } else if (strType.equals("REQUEST_CARGOLOADTIMEUPDATE")) {
            handler = new MsgCargoLoadTimeUpdate();
        } else if (strType.equals("REQUEST_CARGOLOADERUPDATE")) {
            handler = new MsgCargoLoaderUpdate();
        } else if (strType.equals("REQUEST_LUGHANDOVERQUERYBYFLIGHT")) {
            // Whole-string comparison keeps this key separate from REQUEST_LUGHANDOVERLISTQUERY
            // and REQUEST_LUGHANDOVERDFLIGHTQUERY tested earlier, even though all three start with
            // the same prefix.
            handler = new MsgLugHandoverQueryByFlight();
        } else if (strType.equals("REQUEST_LUGHANDOVERNEW")) {
            handler = new MsgLugHandoverLaunch();
        } else if (strType.equals("REQUEST_LUGHANDOVERUPDATE")) {
            handler = new MsgLugHandoverUpdate();
        } else if (strType.equals("REQUEST_LUGHANDOVERCANCEL")) {
            // Because equals needs a full match, REQUEST_LUGHANDOVERCANCEL does not catch
            // REQUEST_LUGHANDOVERCANCELCONFIRM or REQUEST_LUGHANDOVERCANCELRETURN. Those keys
            // begin with the same text but are handled by their own branches below.
            handler = new MsgLugHandoverCancel();
        } else if (strType.equals("REQUEST_LUGHANDOVERCONFIRM")) {
            handler = new MsgLugHandoverConfirm();
        } else if (strType.equals("REQUEST_LUGHANDOVERCANCELCONFIRM")) {
            // Tested after the plain cancel branch; the order does not matter, because the shorter
            // literal cannot match this longer key.
            handler = new MsgLugHandoverCancelConfirm();
        } else if (strType.equals("REQUEST_LUGRETURNQUERYBYFLIGHT")) {
            handler = new MsgLugReturnQueryByFlight();
        } else if (strType.equals("REQUEST_LUGRETURNRETURN")) {
            handler = new MsgLugReturnReturn();
        } else if (strType.equals("REQUEST_LUGRETURNCANCEL")) {
            handler = new MsgLugReturnCancel();
        } else if (strType.equals("REQUEST_BIGLUGQUERYBYFLIGHT")) {
            handler = new MsgBigLugQueryByFlight();
        } else if (strType.equals("REQUEST_BIGLUGRECEIVE")) {
            handler = new MsgBigLugReceive();
        } else if (strType.equals("REQUEST_BIGLUGSTART") || strType.equals("REQUEST_BIGLUGEND")) {
            // Start and end requests share one handler class. Since the key is not passed to the
            // constructor, nothing supplied here distinguishes the two.
            handler = new MsgBigLugStartEnd();
        } else if (strType.equals("REQUEST_BIGLUGLAUNCH")) {
            handler = new MsgBigLugLaunch();
        } else if (strType.equals("REQUEST_FLIGHTCARGOTASKQUERYBYFLIGHTANDTYPE")) {
            handler = new MsgLugPullQueryByFlight();
        } else if (strType.equals("REQUEST_FLIGHTCARGOTASKLAUNCH")) {
            handler = new MsgLugPullLaunch();
        } else if (strType.equals("REQUEST_FLIGHTCARGOTASKCONFIRM")) {
            handler = new MsgLugPullConfirm();
        } else if (strType.equals("REQUEST_FLIGHTTASKNEWPROCESSRECORD")) {
            // This key sits among the cargo-task branches but builds
            // MsgFlightKeyServiceProgressNewFinish, which has no import and so resolves from this
            // package. Its position in the chain has no effect on which handler it gets.
            handler = new MsgFlightKeyServiceProgressNewFinish();
        } else if (strType.equals("REQUEST_FLIGHTCARGOTASKDRIVERSTART")) {
            handler = new MsgLugPullDriverStart();
        } else if (strType.equals("REQUEST_FLIGHTCARGOTASKDRIVEREND")) {
            handler = new MsgLugPullDriverEnd();
        } else if (strType.equals("REQUEST_FLIGHTCARGOTASKDRIVERACCEPT")) {
            handler = new MsgLugPullDriverAccept();
        } else if (strType.equals("REQUEST_LUGHANDOVERRETURN")) {
            handler = new MsgLugHandoverReturn();
        } else if (strType.equals("REQUEST_LUGHANDOVERCANCELRETURN")) {
            // The handover cancel-return key gets its own class, separate from both the cancel and
            // return handlers above.
            handler = new MsgLugHandoverCancelReturn();
        } else if (strType.equals("REQUEST_FLIGHTUNLOADINGQUERYBYFLIGHT")) {
            // MsgFlightUnLoadingQuery is not imported, so it resolves from this package even
            // though it sits between flow-package branches.
            handler = new MsgFlightUnLoadingQuery();
        } else if (strType.equals("REQUEST_NEWINCARGOTRAILERADD")) {
            // First branch of the NEWINCARGO key family. Trailer add, not-started query, cargo to
            // trailer, add, change and delete cargo, start, and all-cargos query each build their
            // own handler. The NEWOFFCARGO and NEWBACKOFFCARGO blocks below repeat this set with
            // their own prefix.
            handler = new MsgNewInCargoTrailerAdd();
        } else if (strType.equals("REQUEST_NEWINCARGONOTSTARTQUERY")) {
            handler = new MsgNewInCargoNotStartQuery();
        } else if (strType.equals("REQUEST_NEWINCARGOCARGOTOTRAILER")) {
            handler = new MsgNewInCargoCargoToTrailer();
        } else if (strType.equals("REQUEST_NEWINCARGOADDCARGO")) {
            handler = new MsgNewInCargoAddCargo();
        } else if (strType.equals("REQUEST_NEWINCARGOCHANGECARGO")) {
            handler = new MsgNewInCargoChangeCargo();
        } else if (strType.equals("REQUEST_NEWINCARGODELETECARGO")) {
            handler = new MsgNewInCargoDeleteCargo();
        } else if (strType.equals("REQUEST_NEWINCARGOSTART")) {
            handler = new MsgNewInCargoStart();
        } else if (strType.equals("REQUEST_NEWINCARGOALLCARGOSQUERY")) {
            handler = new MsgNewInCargoAllCargosQuery();
        } else if (strType.equals("REQUEST_NEWINCARGODRIVERINPORGRESSQUERY") || strType.equals("REQUEST_NEWINCARGODRIVERNORECEIVEQUERY") || strType.equals("REQUEST_NEWINCARGODRIVERNOTSTARTQUERY") || strType.equals("REQUEST_NEWINCARGODRIVEROTHERQUERY") || strType.equals("REQUEST_NEWINCARGODRIVERFNISHEDQUERY")) {
            // Five driver-side query keys collapse onto one query handler: in-progress,
            // not-received, not-started, other and finished. Each literal must be sent exactly as
            // spelled here, or it falls through and the result is null.
            handler = new MsgNewInCargoDriverCargoQuery();
        } else if (strType.equals("REQUEST_NEWINCARGODRIVERHANDOVER") || strType.equals("REQUEST_NEWINCARGODRIVERSTART") || strType.equals("REQUEST_NEWINCARGODRIVERRECEIVE")) {
            // The driver handover, start and receive keys share one save handler; the handler gets
            // no key from here to tell the three apart.
            handler = new MsgNewInCargoDriverCargoSave();
        } else if (strType.equals("REQUEST_NEWOFFCARGOTRAILERADD")) {
            // The NEWOFFCARGO family starts here with the same eight single-key branches as the
            // in-cargo block, and ends with three check-cargo keys that the other families lack.
            handler = new MsgNewOffCargoTrailerAdd();
        } else if (strType.equals("REQUEST_NEWOFFCARGONOTSTARTQUERY")) {
            handler = new MsgNewOffCargoNotStartQuery();
        } else if (strType.equals("REQUEST_NEWOFFCARGOCARGOTOTRAILER")) {
            handler = new MsgNewOffCargoCargoToTrailer();
        } else if (strType.equals("REQUEST_NEWOFFCARGOADDCARGO")) {
            handler = new MsgNewOffCargoAddCargo();
        } else if (strType.equals("REQUEST_NEWOFFCARGOCHANGECARGO")) {
            handler = new MsgNewOffCargoChangeCargo();
        } else if (strType.equals("REQUEST_NEWOFFCARGODELETECARGO")) {
            handler = new MsgNewOffCargoDeleteCargo();
        } else if (strType.equals("REQUEST_NEWOFFCARGOSTART")) {
            handler = new MsgNewOffCargoStart();
        } else if (strType.equals("REQUEST_NEWOFFCARGOALLCARGOSQUERY")) {
            handler = new MsgNewOffCargoAllCargosQuery();
        } else if (strType.equals("REQUEST_NEWOFFCARGODRIVERINPORGRESSQUERY") || strType.equals("REQUEST_NEWOFFCARGODRIVERNORECEIVEQUERY") || strType.equals("REQUEST_NEWOFFCARGODRIVERNOTSTARTQUERY") || strType.equals("REQUEST_NEWOFFCARGODRIVEROTHERQUERY") || strType.equals("REQUEST_NEWOFFCARGODRIVERFNISHEDQUERY")) {
            // The same five driver query keys as the in-cargo family, but with the NEWOFFCARGO
            // prefix. Whole-string comparison means an in-cargo key can never land on this
            // off-cargo handler.
            handler = new MsgNewOffCargoDriverCargoQuery();
        } else if (strType.equals("REQUEST_NEWOFFCARGODRIVERHANDOVER") || strType.equals("REQUEST_NEWOFFCARGODRIVERSTART") || strType.equals("REQUEST_NEWOFFCARGODRIVERRECEIVE")) {
            // Off-cargo driver handover, start and receive share one save handler, mirroring the
            // in-cargo grouping.
            handler = new MsgNewOffCargoDriverCargoSave();
        } else if (strType.equals("REQUEST_NEWOFFCARGOCHECKCARGOS")) {
            // Each of the three check-cargo keys gets its own handler rather than a shared one,
            // and they exist only under the NEWOFFCARGO prefix.
            handler = new MsgNewOffCargoCheckCargos();
        } else if (strType.equals("REQUEST_NEWOFFCARGOCHECKCARGOSQUERY")) {
            handler = new MsgNewOffCargoCheckCargosQuery();
        } else if (strType.equals("REQUEST_NEWOFFCARGOCHECKCARGOSTOBE")) {
            handler = new MsgNewOffCargoCheckCargosTobe();
        } else if (strType.equals("REQUEST_NEWBACKOFFCARGOTRAILERADD")) {
            // The NEWBACKOFFCARGO family repeats the in-cargo set and adds an import key at its
            // end.
            handler = new MsgNewBackOffCargoTrailerAdd();
        } else if (strType.equals("REQUEST_NEWBACKOFFCARGONOTSTARTQUERY")) {
            handler = new MsgNewBackOffCargoNotStartQuery();
        } else if (strType.equals("REQUEST_NEWBACKOFFCARGOCARGOTOTRAILER")) {
            handler = new MsgNewBackOffCargoCargoToTrailer();
        } else if (strType.equals("REQUEST_NEWBACKOFFCARGOADDCARGO")) {
            handler = new MsgNewBackOffCargoAddCargo();
        } else if (strType.equals("REQUEST_NEWBACKOFFCARGOCHANGECARGO")) {
            handler = new MsgNewBackOffCargoChangeCargo();
        } else if (strType.equals("REQUEST_NEWBACKOFFCARGODELETECARGO")) {
            handler = new MsgNewBackOffCargoDeleteCargo();
        } else if (strType.equals("REQUEST_NEWBACKOFFCARGOSTART")) {
            handler = new MsgNewBackOffCargoStart();
        } else if (strType.equals("REQUEST_NEWBACKOFFCARGOALLCARGOSQUERY")) {
            handler = new MsgNewBackOffCargoAllCargosQuery();
        } else if (strType.equals("REQUEST_NEWBACKOFFCARGODRIVERINPORGRESSQUERY") || strType.equals("REQUEST_NEWBACKOFFCARGODRIVERNORECEIVEQUERY") || strType.equals("REQUEST_NEWBACKOFFCARGODRIVERNOTSTARTQUERY") || strType.equals("REQUEST_NEWBACKOFFCARGODRIVEROTHERQUERY") || strType.equals("REQUEST_NEWBACKOFFCARGODRIVERFNISHEDQUERY")) {
            // The off-cargo branches are tested first, and their keys differ from these only by
            // BACK. Because equals compares the whole string, none of these five back-off query
            // keys is taken by them.
            handler = new MsgNewBackOffCargoDriverCargoQuery();
        } else if (strType.equals("REQUEST_NEWBACKOFFCARGODRIVERHANDOVER") || strType.equals("REQUEST_NEWBACKOFFCARGODRIVERSTART") || strType.equals("REQUEST_NEWBACKOFFCARGODRIVERRECEIVE")) {
            // The back-off driver save keys follow the same three-way grouping as the other two
            // families.
            handler = new MsgNewBackOffCargoDriverCargoSave();
        } else if (strType.equals("REQUEST_NEWBACKOFFCARGOIMPORT")) {
            // Last branch in the chain; any key still unmatched after this comparison leaves
            // handler null.
            handler = new MsgNewBackOffCargoImport();
        }

        // Returns either the newly built handler or null for an unrecognized or mistyped key. The
        // factory keeps no reference to the object, so the caller owns it from here.
        return handler;
    }
}

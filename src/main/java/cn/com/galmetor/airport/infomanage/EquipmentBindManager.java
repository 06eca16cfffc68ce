/*
 * Keeps one shared list of bindings between key services and equipment. Each entry gets its key
 * service fields (name, equipment type, equipment name) from key service records through
 * updateEquipmentBind or margeDynAndEquipmentBind. Its binding fields (id, equipment id, equipment
 * number) come from staff binding records through updateEquipmentBindByStaff, so the entry for a
 * key service must exist before those fields can be filled. Lookups walk the list and use the
 * first entry whose key service id matches. Deleting a binding blanks the binding fields but keeps
 * the entry.
 */
package cn.com.galmetor.airport.infomanage;

import cn.com.galmetor.airport.info.WlEquipmentBindInfo;
import cn.com.galmetor.airport.info.WlStaffEquipmentBindInfo;
import cn.com.galmetor.airport.info.WlUserKeyServicesInfo;

import java.util.ArrayList;
import java.util.ListIterator;

public class EquipmentBindManager {
    private static EquipmentBindManager instance=null;
    private ArrayList<WlEquipmentBindInfo> equipmentBindList=null;
    private EquipmentBindManager(){
        equipmentBindList = new ArrayList<WlEquipmentBindInfo>();
    }
    public static synchronized EquipmentBindManager getInstance(){
        if(instance==null){
            instance = new EquipmentBindManager() ;
        }
        return instance;
    }
    /**
     * Shallow copy: the returned list is separate, but its entries are the stored objects.
     */
    public ArrayList<WlEquipmentBindInfo> GetEquipmentBindList() {
        return equipmentBindList!=null? (ArrayList<WlEquipmentBindInfo>) equipmentBindList.clone():null;
    }
    public void clearEquipmentBindList(){
        equipmentBindList.clear();
    }
    public void setEquipmentBindList(ArrayList<WlEquipmentBindInfo> equipmentBindList) {
        this.equipmentBindList = equipmentBindList;
    }
    /**
     * Passes each key service record with a non-empty equipment name to updateEquipmentBind, so
     * records without equipment neither create nor change entries.
     */
    public void margeDynAndEquipmentBind(){
        ArrayList<WlUserKeyServicesInfo> userKeyServices = UserKeyServiceListManager.getInstance().GetKeyServiceList();
        ListIterator<WlUserKeyServicesInfo> itr = (ListIterator<WlUserKeyServicesInfo>)userKeyServices.listIterator();
        while (itr.hasNext()) {
            WlUserKeyServicesInfo userKeyServiceTmp = itr.next();
            if(userKeyServiceTmp.getEquipmentname()==null || "".equals(userKeyServiceTmp.getEquipmentname())){

            }else{
                updateEquipmentBind(userKeyServiceTmp);
            }
        }
    }
    /**
     * Updates in place the first entry whose key service id equals the record's id, or else
     * appends a new entry built from the record; the set call writes back the same object. This
     * method does not set the binding fields of a new entry; that is left to
     * updateEquipmentBindByStaff.
     */
    public void updateEquipmentBind(WlUserKeyServicesInfo userKeyServicesInfo){
        ListIterator<WlEquipmentBindInfo> itr = equipmentBindList.listIterator();
        while (itr.hasNext()) {
            WlEquipmentBindInfo equipmentBindTmp = itr.next();
            if(equipmentBindTmp.getKeyserviceid()!=null&&equipmentBindTmp.getKeyserviceid().equals(userKeyServicesInfo.getId())){
                equipmentBindTmp.setKeyservicename(userKeyServicesInfo.getName());
                equipmentBindTmp.setEquipmenttypeid(userKeyServicesInfo.getEquipmenttypeid());
                equipmentBindTmp.setEquipmentname(userKeyServicesInfo.getEquipmentname());
                itr.set(equipmentBindTmp);
                return;
            }
        }

        WlEquipmentBindInfo equipmentBindInfo = new WlEquipmentBindInfo();
        equipmentBindInfo.setKeyserviceid(userKeyServicesInfo.getId());
        equipmentBindInfo.setKeyservicename(userKeyServicesInfo.getName());
        equipmentBindInfo.setEquipmenttypeid(userKeyServicesInfo.getEquipmenttypeid());
        equipmentBindInfo.setEquipmentname(userKeyServicesInfo.getEquipmentname());
        equipmentBindList.add(equipmentBindInfo);
    }

    /**
     * Looks up a key service id from an equipment type id. It returns null for a null argument or
     * when no entry has that type, unlike the key-service-id getters below, which return "".
     */
    public String getKeyServiceIdByTypeId(String equipmentTypeId){
        ListIterator<WlEquipmentBindInfo> itr = equipmentBindList.listIterator();
        while (itr.hasNext()) {
            WlEquipmentBindInfo equipmentBindTmp = itr.next();
            if(equipmentTypeId!=null && equipmentTypeId.equals(equipmentBindTmp.getEquipmenttypeid())){
                return equipmentBindTmp.getKeyserviceid();
            }
        }
        return null;
    }

    /**
     * Does nothing when no entry has the staff record's key service id; only the first match is
     * changed.
     */
    public void updateEquipmentBindByStaff(WlStaffEquipmentBindInfo staffEquipmentBindInfo){
        ListIterator<WlEquipmentBindInfo> itr = equipmentBindList.listIterator();

        while (itr.hasNext()) {
            WlEquipmentBindInfo equipmentBindTmp = itr.next();
            if(equipmentBindTmp.getKeyserviceid()!=null&&equipmentBindTmp.getKeyserviceid().equals(staffEquipmentBindInfo.getKeyserviceid())){

                equipmentBindTmp.setId(staffEquipmentBindInfo.getId());
                equipmentBindTmp.setEquipmentid(staffEquipmentBindInfo.getEquipmentid());
                equipmentBindTmp.setEquipmentno(staffEquipmentBindInfo.getEquipmentno());
                itr.set(equipmentBindTmp);

                break;
            }
        }

    }
    /**
     * Matches on the binding id, not the key service id. It blanks the three binding fields to ""
     * instead of removing the entry, so the key service's entry and its key service fields remain
     * afterwards.
     */
    public void deleteEquipmentBindById(String id){
        ListIterator<WlEquipmentBindInfo> itr = equipmentBindList.listIterator();
        while (itr.hasNext()) {
            WlEquipmentBindInfo equipmentBindTmp = itr.next();
            if(equipmentBindTmp.getId()!=null&&equipmentBindTmp.getId().equals(id)){

                equipmentBindTmp.setId("");
                equipmentBindTmp.setEquipmentid("");
                equipmentBindTmp.setEquipmentno("");
                itr.set(equipmentBindTmp);

                break;
            }
        }

    }

    /**
     * Returns "" both when no entry matches and when the matching entry was blanked by
     * deleteEquipmentBindById, so the result alone does not tell these cases apart.
     */
    public String getEquipmentIdByKeyServiceId(String keyServiceId){
        ListIterator<WlEquipmentBindInfo> itr = equipmentBindList.listIterator();
        while (itr.hasNext()) {
            WlEquipmentBindInfo equipmentBindTmp = itr.next();
            if(equipmentBindTmp.getKeyserviceid()!=null&&equipmentBindTmp.getKeyserviceid().equals(keyServiceId)){
                return equipmentBindTmp.getEquipmentid();
            }
        }
        return "";
    }

    public String getEquipmentTypeIdByKeyServiceId(String keyServiceId){
        ListIterator<WlEquipmentBindInfo> itr = equipmentBindList.listIterator();
        while (itr.hasNext()) {
            WlEquipmentBindInfo equipmentBindTmp = itr.next();
            if(equipmentBindTmp.getKeyserviceid()!=null&&equipmentBindTmp.getKeyserviceid().equals(keyServiceId)){
                return equipmentBindTmp.getEquipmenttypeid();
            }
        }
        return "";
    }

    /**
     * Returns true whenever an entry exists for the key service, even if deleteEquipmentBindById
     * has blanked its binding fields.
     */
    public boolean isKeyServiceHasEquipment(String keyServiceId){
        ListIterator<WlEquipmentBindInfo> itr = equipmentBindList.listIterator();
        while (itr.hasNext()) {
            WlEquipmentBindInfo equipmentBindTmp = itr.next();
            if(equipmentBindTmp.getKeyserviceid()!=null&&equipmentBindTmp.getKeyserviceid().equals(keyServiceId)){
                return true;
            }
        }
        return false;
    }

    public String getEquipmentNoByKeyServiceId(String keyServiceId){
        ListIterator<WlEquipmentBindInfo> itr = equipmentBindList.listIterator();
        while (itr.hasNext()) {
            WlEquipmentBindInfo equipmentBindTmp = itr.next();
            if(equipmentBindTmp.getKeyserviceid()!=null&&equipmentBindTmp.getKeyserviceid().equals(keyServiceId)){
                return equipmentBindTmp.getEquipmentno();
            }
        }
        return "";
    }

}

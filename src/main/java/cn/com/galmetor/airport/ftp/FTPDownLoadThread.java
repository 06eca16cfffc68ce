/*
 * Checks an FTP server for a newer version of the app package and downloads it onto the sdcard,
 * keeping version state in DynamicConfig. getInstance hands out one shared object, and
 * startCheckThread starts a thread that runs versionCheckRun. That thread creates the temp and
 * data folders, connects to the configured FTP address and loads the temp and data update.txt
 * files into DynamicConfig. It then either resumes an unfinished download or starts a fresh one
 * through startDownLoad. The ftp field, the static retry count and the DynamicConfig keys Version,
 * Version_temp and UpdateState are shared by every run.
 */
package cn.com.galmetor.airport.ftp;

import android.os.Message;
import android.util.Log;

import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.OperToolHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class FTPDownLoadThread
{
    private static FTPDownLoadThread instance = null;
    /**
     * Counts retries after a failed ftp.downloadVer(); being static and never reset in this class,
     * the limit of 3 covers all runs in the process, not each check.
     */
    private static int count = 0;
    /**
     * Set by the check thread and closed and cleared by stopCheckThread, so it is null before a
     * connection is opened and after a stop.
     */
    private FTP ftp;
    // 版本检测线程
    private volatile Thread versionCheckThread = null;

    private boolean runFlag = true;

    private FTPDownLoadThread()
    {
    }
    
    /**
     * The one-second sleep also spaces out the retries made from versionCheckRun; an interrupt
     * just cuts the wait short. Each call starts a new thread and drops the reference to the
     * previous one without joining it.
     */
    public void startCheckThread()
    {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        versionCheckThread = null;
        versionCheckThread = new Thread(versionCheckRun);
        versionCheckThread.start();
    }
    
    public void setRunFlag(boolean runFlag) {
        this.runFlag = runFlag;
    }

    /**
     * Resets UpdateState to Doing only in DynamicConfig, leaving update.txt untouched, then closes
     * and drops the connection. A close failure is logged and the field is still cleared.
     */
    public void stopCheckThread()
    {
        runFlag = false;
        DynamicConfig.getInstance().SetDynamicArg("UpdateState", "Doing");
        if (ftp != null) {
            try {
                ftp.closeConnect();
            } catch (IOException e) {
                Log.d("ERROR", "停止检测失败");
            }
            ftp = null;
        }
    }

    /**
     * Connection problems (a missing or invalid address, or a failed login) end the run with no
     * retry; only a false result from ftp.downloadVer() is retried.
     */
    private Runnable versionCheckRun = new Runnable()
    {
        public void run()
        {
            // 创建临时路径和发布路径
            buildDirectoryPath();
            
            try {
                String ftpIP = DynamicConfig.getInstance().GetDynamicArg("FTPSERVERIP");
                // Both the empty check and the isIP check return before ftp is assigned, so
                // stopCheckThread has nothing to close afterwards.
                if (ftpIP == null || ftpIP.equals("")) {
                    Log.d("FTP settings", "FTP地址设置不能为空");
                    return;
                }
                if (!OperToolHelper.getInstance().isIP(ftpIP)) {
                    Log.d("FTP settings", "FTP地址格式不正确");
                    return;
                }
                // 创建FTP对象
                ftp = new FTP(ftpIP, 21, "handuser", "FTP_PASSWORD_PLACEHOLDER");
                // ftp登录
                ftp.openConnect();
            } catch (Exception e) {
                Log.d("ERROR", "FTP打开连接失败");
                return;
            }
            try {
                if (ftp.downloadVer()) {
                    // 比较升级文件版本号，临时路径的版本大于发布路径的版本（或本地无版本）则升级
                    if (!readTempVer()) {
                        Log.d("ERROR", "读取临时版本文件异常");
                    }
                    else {
                        // Once both files are loaded, an empty local Version, or a Version_temp
                        // newer than it, leads to a fresh download. The partial apk is deleted,
                        // data/update.txt is rewritten with the new version and Doing, the
                        // download runs, and then the check is stopped.
                        if (!readDataVer()) {
                            Log.d("ERROR", "读取本地版本文件异常");
                        }
                        else {
                            // 判断是否第一次升级，以及哪个版本高
                            if (!"".equals(DynamicConfig.getInstance().GetDynamicArg("Version")) &&
                                    compareVersion(DynamicConfig.getInstance().GetDynamicArg("Version"),
                                            DynamicConfig.getInstance().GetDynamicArg("Version_temp")) >= 0) {
                                // Reached when the local Version is set and not lower than
                                // Version_temp, e.g. local 1.2 against temp 1.2. UpdateState
                                // Doing, read from data/update.txt, resumes the partial download,
                                // while Done does nothing.
                                if (DynamicConfig.getInstance().GetDynamicArg("UpdateState").equals  // 没有下载完成
                                        ("Doing"))
                                {
                                    startDownLoad();
                                }
                            }
                            else {
                                // 当前可能需要升级到sdcard/data路径上
                                // 2,删除 /sdcard/CAACSRIUPDATE/temp 路径下的安装文件
                                delAppSoftwareFile();
                                // 3,修改data路径下的本地安装文件
                                modifyVersionFile(DynamicConfig.getInstance().GetDynamicArg("Version_temp"), "Doing");
                                // 4,文件下载
                                startDownLoad();
                                // 5,停止版本更新状态所有线程
                                FTPDownLoadThread.getInstance().stopCheckThread();
                            }
                        }
                    }
                }
                else {
                    // A false result restarts the whole check on a new thread after a second, and
                    // three retries use up the shared count.
                    if (count < 3) {
                        count++;
                        // 重复取值
                        FTPDownLoadThread.getInstance().startCheckThread();
                    }
                    else {
                        Log.d("ERROR", "下载版本文件失败");
                    }
                }
            } catch (Exception e) {
                // Runtime errors from reading, comparing or downloading also end here, so a failed
                // run only leaves a log line.
                Log.d("ERROR", "下载版本文件失败");
            }
        }
    };

    /**
     * Compares dot-separated parts numerically, treating missing parts as "0". For example, "1.10"
     * against "1.9" gives positive because 10 > 9, and "1.2" against "1.2.0" gives 0. A part that
     * Long can't parse, such as "a" or an empty part, falls back to string order for that
     * position.
     */
    private static int compareVersion(String a, String b)
    {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String sa = i < pa.length ? pa[i].trim() : "0";
            String sb = i < pb.length ? pb[i].trim() : "0";
            int c;
            try {
                c = Long.valueOf(sa).compareTo(Long.valueOf(sb));
            } catch (NumberFormatException e) {
                c = sa.compareTo(sb);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * Resumes from the size of any apk already in temp, e.g. 300000 bytes gives
     * ftp.download(300000). Only on success is the temp folder copied to data and the state
     * recorded as Done; a false result leaves everything as it was.
     */
    private void startDownLoad()
    {

        // 校验temp目录的apk文件是否存在，获取已下载的大小
        File software = new File("/sdcard/CAACSRIUPDATE/temp" + File.separator + "BigHandTerminal.apk");
        long currentSize = 0;
        try {
            if (software.exists()) {
                currentSize = software.length();
            }
            if (ftp.download(currentSize)) {
                // 将temp路径下的安装文件复制到data路径下
                copyDirectiory("/sdcard/CAACSRIUPDATE/temp", "/sdcard/CAACSRIUPDATE/data");
                modifyVersionFile(DynamicConfig.getInstance().GetDynamicArg("Version_temp"), "Done");
                // 强制执行升级
                boolean flag = true;
                // Waits in one-second steps until a handler exists and sends message 64 to exactly
                // one of them, preferring mainHandler over loginHandler.
                do {
                    if (GlobalVar.mainHandler != null) {
                        Message msg = Message.obtain();
                        msg.what = 64;
                        GlobalVar.mainHandler.sendMessage(msg);
                        flag = false;
                    }
                    else {
                        if (GlobalVar.loginHandler != null) {
                            Message msg = Message.obtain();
                            msg.what = 64;
                            GlobalVar.loginHandler.sendMessage(msg);
                            flag = false;
                        }
                        else {
                            // An interrupt during this wait exits the loop through the
                            // InterruptedException catch without sending any message.
                            Thread.sleep(1000);
                        }
                    }
                } while (flag);
            }
        } catch (IOException e) {
            Log.d("ERROR", "下载升级文件失败");
        } catch (InterruptedException e) {
            Log.d("ERROR", "线程中断异常");
        }
    }

    // 单例，避免多个线程访问
    public synchronized static FTPDownLoadThread getInstance()
    {
        // The method is synchronized, so threads that call it at the same moment still share one
        // instance.
        if (instance == null) {
            instance = new FTPDownLoadThread();
        }
        return instance;
    }

    /**
     * Both folders must exist before the update.txt files are created in them or the temp folder
     * is copied into data.
     */
    private void buildDirectoryPath()
    {
        // 路径不存在，则创建该路径
        File fileTemp = new File("/sdcard/CAACSRIUPDATE/temp");
        if (!fileTemp.isDirectory()) {
            fileTemp.mkdirs();
        }
        File fileData = new File("/sdcard/CAACSRIUPDATE/data");
        if (!fileData.isDirectory()) {
            fileData.mkdirs();
        }
    }

    // 读取temp路径下的update.txt文件，获取最新的版本数据
    private boolean readTempVer()
    {
        BufferedReader reader = null;
        boolean bSucess = true;
        File fUpdate = new File("/sdcard/CAACSRIUPDATE/temp" + File.separator + "update.txt");
        try {
            // A missing temp file is created empty and counts as success, but no _temp keys are
            // set, so Version_temp keeps any earlier value.
            if (!fUpdate.exists()) {
                fUpdate.createNewFile();
                return bSucess;
            }
            reader = new BufferedReader(new FileReader(fUpdate));
            String str = null;
            // 逐行读取文件，读取文件值
            while ((str = reader.readLine()) != null) {
                if (!str.equals("")) {
                    // Each line is split on "=", e.g. "Version=1.3" sets Version_temp to 1.3. A
                    // value containing "=" keeps only the text before its second "=", and a line
                    // with no "=" throws outside the IOException catch.
                    String[] strTmp = str.split("=");
                    DynamicConfig.getInstance().SetDynamicArg(strTmp[0] + "_temp", strTmp[1]);
                }
            }
        } catch (IOException e) {
            bSucess = false;
            e.printStackTrace();
        }
        finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    bSucess = false;
                    e.printStackTrace();
                }
            }
        }
        return bSucess;
    }

    // 读取软件交付路径下的update.txt数据文件
    private boolean readDataVer()
    {
        BufferedReader reader = null;
        boolean bSucess = true;
        File fUpdate = new File("/sdcard/CAACSRIUPDATE/data" + File.separator + "update.txt");
        try {
            if (!fUpdate.exists()) {
                fUpdate.createNewFile();
            }
            // An empty or new data file means nothing was installed yet; Version is set to "",
            // which the caller treats as a first upgrade.
            if (fUpdate.length() == 0) {
                DynamicConfig.getInstance().SetDynamicArg("Version", "");
                return bSucess;
            }
            reader = new BufferedReader(new FileReader(fUpdate));
            String str = null;
            // 逐行读取文件，读取文件值
            while ((str = reader.readLine()) != null) {
                if (!str.equals("")) {
                    String[] strTmp = str.split("=");
                    // Keys are stored without a suffix, so the file's Version and UpdateState
                    // replace the values currently held in DynamicConfig.
                    DynamicConfig.getInstance().SetDynamicArg(strTmp[0], strTmp[1]);
                }
            }
        } catch (IOException e) {
            bSucess = false;
            e.printStackTrace();
        }
        finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    bSucess = false;
                    e.printStackTrace();
                }
            }
        }
        return bSucess;
    }

    /**
     * Removing the partial apk makes startDownLoad see no file and request the download from
     * offset 0.
     */
    private void delAppSoftwareFile()
    {
        File fApk = new File("/sdcard/CAACSRIUPDATE/temp" + File.separator + "BigHandTerminal.apk");
        if (fApk.isFile()) {
            fApk.delete();
        }
    }

    /**
     * The target is truncated and rewritten in 5 KB chunks, and the flush pushes the last buffered
     * chunk out before the streams close.
     */
    private void copyFile(File sourceFile, File targetFile)

    throws IOException {
        // 新建文件输入流并对它进行缓冲
        BufferedInputStream inBuff = null;
        BufferedOutputStream outBuff = null;
        try {
            inBuff = new BufferedInputStream(new FileInputStream(sourceFile));

            // 新建文件输出流并对它进行缓冲

            outBuff = new BufferedOutputStream(new FileOutputStream(targetFile));

            // 缓冲数组
            byte[] b = new byte[1024 * 5];
            int len;

            while ((len = inBuff.read(b)) != -1) {

                outBuff.write(b, 0, len);

            }

            // 刷新此缓冲的输出流
            outBuff.flush();

        }
        finally {
            // 关闭流
            if (inBuff != null)
                inBuff.close();
            if (outBuff != null)
                outBuff.close();
        }

    }

    /**
     * 判断是文件还是目录
     *
     * 若文件则执行 1.根据文件路径创建目录 2.复制文件
     *
     * 若路径则执行 1.创建目录
     *
     */
    public void copyDirectiory(String sourceDir, String targetDir)

    throws IOException {
        // 新建目标目录
        (new File(targetDir)).mkdirs();
        // 获取源文件夹当前下的文件或目录
        File[] file = (new File(sourceDir)).listFiles();

        // Files are copied over same-named files in the target, and subfolders are copied by
        // recursion with the same steps.
        for (int i = 0; i < file.length; i++) {
            if (file[i].isFile()) {
                // 源文件
                File sourceFile = file[i];
                // 目标文件
                File targetFile = new File(new File(targetDir).getAbsolutePath() + File.separator + file[i].getName());
                copyFile(sourceFile, targetFile);
            }
            if (file[i].isDirectory()) {
                // 准备复制的源文件夹
                String dir1 = sourceDir + "/" + file[i].getName();
                // 准备复制的目标文件夹
                String dir2 = targetDir + "/" + file[i].getName();
                copyDirectiory(dir1, dir2);
            }
        }
    }

    /**
     * Rewrites the whole data/update.txt in the key=value form that readDataVer parses. For
     * example, ("1.3", "Done") writes Version=1.3 and UpdateState=Done, and write errors are only
     * printed.
     */
    private void modifyVersionFile(String versionNo, String downState)
    {
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter("/sdcard/CAACSRIUPDATE/data" + File.separator + "update.txt"));
            StringBuilder sb = new StringBuilder();
            sb.append("Version=");
            sb.append(versionNo);
            writer.write(sb.toString());
            writer.newLine();

            sb = new StringBuilder();
            sb.append("UpdateState=");
            sb.append(downState);
            writer.write(sb.toString());
            writer.newLine();

            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

/*
 * Fetches an update package and a version file over FTP with Apache Commons Net into a fixed local
 * temp folder. openConnect must run first to connect, log in and set passive binary mode on the
 * shared FTPClient. Both downloads then read from the server's working directory, and closeConnect
 * ends the session.
 */
package cn.com.galmetor.airport.ftp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class FTP {
    
    private OutputStream outputStream;
    private String hostName; //ip
    private int port;
    private String userName;
    private String password;
    private FTPClient ftpClient; 
    
    public FTP(String hostName , int port , String userName , String password) {
        this.hostName = hostName;
        this.port = port;
        this.userName = userName;
        this.password = password;
        ftpClient = new FTPClient();
    }
    /**
     * connect the ftp service
     * @throws Exception
     */
    public void openConnect() throws Exception {
        ftpClient.setControlEncoding("UTF-8");
        
        // Timeout in milliseconds for opening the socket; the default port is set before connect
        // so that connect(hostName) uses it.
        ftpClient.setConnectTimeout(4000);
        ftpClient.setDefaultPort(port);
        ftpClient.connect(hostName);
        // Checks the server greeting; a non-2xx code disconnects and throws with that code.
        int reply = ftpClient.getReplyCode();
        if(!FTPReply.isPositiveCompletion(reply)){
            ftpClient.disconnect();
            throw new IOException("connect fail: " + reply);
        }
        ftpClient.login(userName, password);
        reply = ftpClient.getReplyCode();
        if(!FTPReply.isPositiveCompletion(reply)){
            ftpClient.disconnect();
            throw new IOException("connect fail: " + reply);
        }else{
            // The first word of the system reply picks the listing parser, e.g. "UNIX Type: L8"
            // gives "UNIX", which listFiles in download relies on.
            FTPClientConfig config = new FTPClientConfig(ftpClient.getSystemType().split(" ")[0]);
            config.setServerLanguageCode("zh");
            ftpClient.configure(config);
            ftpClient.enterLocalPassiveMode();
            ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
            ftpClient.changeWorkingDirectory("");
        }
    }
    
    /**
     * disconnect the connection with the ftp
     */
    public void closeConnect() throws IOException {
        if(ftpClient != null){
            ftpClient.disconnect();
        }
    }
    
    /**
     * download the apk from the ftp, appending to the local file
     * @param downloadPos offset to resume the download from
     * @throws IOException 
     */
    public boolean download(long downloadPos) throws IOException {
        boolean flag = false;
        // 获取ftp上的文件   
        FTPFile[] ftpFiles = ftpClient.listFiles();
        
        // Only the exact name BigHandTerminal.apk is fetched; if it is not listed, nothing is
        // written and false is returned.
        for (FTPFile ftpFile : ftpFiles) {   
            if ("BigHandTerminal.apk".equals(ftpFile.getName())) {   
                String filePath = "/sdcard/CAACSRIUPDATE/temp"+File.separator+"BigHandTerminal.apk"; 
                File file = new File(filePath);   
                ftpFile.getSize();   
                // Append mode plus the restart offset resumes the transfer at downloadPos; e.g.
                // with 1000 bytes already saved locally, passing 1000 adds only the remaining
                // bytes.
                outputStream = new FileOutputStream(file, true);   
                ftpClient.setRestartOffset(downloadPos);
                try {
                    flag = ftpClient.retrieveFile("BigHandTerminal.apk", outputStream);
                } catch (Exception e) {
                    // A failed transfer is reported as false rather than thrown, and the stream is
                    // still closed below.
                    flag = false;
                    e.printStackTrace();
                }
                outputStream.close();   
            }   
        }   
        return flag;
        
    }
    
    
    /**
     * download the version information from the server;
     * @return
     * @throws IOException
     */
    public boolean downloadVer() throws IOException{
        boolean flag ;
        String filePath = "/sdcard/CAACSRIUPDATE/temp"+File.separator+"update.txt";
        File file = new File(filePath);
        // Passing false truncates update.txt, so each call writes a fresh copy of the remote file
        // of the same name.
        OutputStream outputStream = new FileOutputStream(file, false);
        try {
            flag = ftpClient.retrieveFile(file.getName(), outputStream);
        } catch (Exception e) {
            flag=false;
            e.printStackTrace();
        }
        outputStream.close();
        return flag;
    }
}

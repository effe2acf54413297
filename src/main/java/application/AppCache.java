/*
 * Builds paths for the device log file and for the vdl.txt file, choosing the folder and file name
 * from the OS string in device scope. It also holds a static map that the application can use as a
 * shared cache.
 */
package application;

import java.io.File;
import java.util.HashMap;

import oracle.adfmf.framework.api.AdfmfJavaUtilities;

public class AppCache {
    public static HashMap cache = new HashMap();
    
    public static final String VDL_TXT = "vdl.txt";
    
    public AppCache() {
        super();
    }
    
    public static void deleteVDLfile() {
        try {
            File file = new File(getLogFileFolder() + VDL_TXT);
            // Any exception here is swallowed. File.delete returns false without throwing when the
            // file is absent, and that result is ignored.
            file.delete();
        } catch (Exception ex) {

        }
    }
    
    public static String getLogFileFolder()
    {
        String retval = "";
        if (isiOS())
        {
            retval = AdfmfJavaUtilities.getDirectoryPathRoot(1);
            retval = retval + "/logs/";
        }
        else if (isAndroid())
        {
            // iOS logs go under the framework's root directory in a logs subfolder. Android uses
            // the fixed /sdcard/ path.
            retval = "/sdcard/";
        }
        // On any other OS the folder is "", so callers get bare relative names.
        return retval;
    }

    public static String getLogFile()
    {
        String retval = "";
        if (isiOS())
        {
            retval = "application.log";
        } else if (isAndroid()) {
            retval = "EnterpriseTrack.txt";
        }
        
        // On an OS that is neither iOS nor Android, both parts are "" and the result is "".
        retval = getLogFileFolder() + retval;
        return retval;
    }
    
       public static boolean isiOS()
       {
        Object obj = AdfmfJavaUtilities.getELValue("#{deviceScope.device.os}");
           if (obj.toString().equalsIgnoreCase("ios"))
            return true;
        else 
            return false;
       }
       
       public static boolean isAndroid()
       {
        Object obj = AdfmfJavaUtilities.getELValue("#{deviceScope.device.os}");
           if (obj.toString().equalsIgnoreCase("android"))
            return true;
        else 
            return false;
       }

}

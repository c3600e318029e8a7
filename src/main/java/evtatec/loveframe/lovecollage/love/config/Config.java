/*
 * Process-wide settings: ad unit keys, and the folder paths and file names for images, which
 * MyFile.ini reassigns when the root folder cannot be made.
 */
package evtatec.loveframe.lovecollage.love.config;

public class Config {
    
    public static String keyAdmob     	  = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String keyAdmobFull	  = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";

    public static String PATH_FILE_ROOT             = "mnt/sdcard/Picture_LoveCollage_Sample/";
    public static String PATH_FILE_TMP              = "mnt/sdcard/PhotoLOG/";
    public static String NAME_FILE_TMP_DOWNLOAD     = "NAME_FILE_TMP_DOWNLOAD.png";
    
    public static String NAME_PHOTO_SAVE               = "Photo";

}

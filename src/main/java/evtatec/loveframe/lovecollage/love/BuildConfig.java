package evtatec.loveframe.lovecollage.love;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

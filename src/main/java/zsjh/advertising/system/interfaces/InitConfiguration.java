/*
 * Offers a fluent, single-instance setup over AdManager: each setter writes a field it inherits
 * and returns the same instance, so calls can be chained. Only initAdData calls the inherited
 * init, so any value set after that call is stored after init has already run. The instance is
 * built with the first context passed, and later contexts are ignored.
 */
package zsjh.advertising.system.interfaces;

import android.content.Context;

import zsjh.advertising.system.manager.AdManager;

public class InitConfiguration extends AdManager{
    private Context context;
    private static InitConfiguration instance;
    private final String TAG = "InitConfiguration";

    private InitConfiguration(Context context) {
        super(context);
        this.context = context;
    }

    public static InitConfiguration getInstance(Context context){
        if (instance == null){
            instance = new InitConfiguration(context);
        }
        return instance;
    }

    public InitConfiguration setPackageName(String packageName){
        // Assigned through the class name, so the value is static and shared.
        InitConfiguration.packageName = packageName;
        return this;
    }

    public InitConfiguration setAppIcon(int appIcon){
        InitConfiguration.appIcon = appIcon;
        return this;
    }

    public InitConfiguration initAdData(){
        init();
        return this;
    }

    public InitConfiguration initAdChannels(int channels){
        mAdChannels = channels;
        return this;
    }

    public InitConfiguration setGdtAppID(String gdtAppID){
        GDT_APP_ID = gdtAppID;
        return this;
    }

    public InitConfiguration setGdtNativeAdID(String gdtNativeAdID){
        GDT_NATIVE_AD_ID = gdtNativeAdID;
        return this;
    }

}

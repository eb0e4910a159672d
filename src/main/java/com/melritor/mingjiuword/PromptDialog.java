/*
 * Shows an app-update prompt built from a VersionData record and, on confirmation, starts
 * downloading the update package to "update.apk". On Android O and later it first checks the
 * install-unknown-apps permission; if that is missing, it sends the user to the settings screen,
 * and the download starts from onActivityResult once the result is OK.
 */
package com.melritor.mingjiuword;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.melritor.mingjiuword.download.DownLoadProgress;
import com.melritor.mingjiuword.retrofit.VersionData;

public class PromptDialog extends Dialog {

    VersionData data;

    public PromptDialog(Activity activity, VersionData data) {
        super(activity, R.style.Theme_dialog);
        this.setContentView(R.layout.dialog_prompt);
        this.data=data;
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // The dialog takes 80% of the screen width, so a 1080-pixel-wide display gives 864 pixels.
        layoutParams.width = (int) (0.8f * dm.widthPixels);
        getWindow().setAttributes(layoutParams);

        TextView title=findViewById(R.id.tv_title);
        TextView message=findViewById(R.id.tv_message);
        TextView cancel=findViewById(R.id.tv_exit);
        TextView sure=findViewById(R.id.tv_sure);


        cancel.setOnClickListener(view -> {
            dismiss();
        });
        sure.setOnClickListener(v->{
            if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.O){
                // From API 26, installing a downloaded APK needs this per-app permission.
                if(!getContext().getPackageManager().canRequestPackageInstalls()){
                    //没有安装未知应用的权限，先申请权限
                    Uri packageURI = Uri.parse("package:"+getContext().getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,packageURI);
                    // A Dialog never receives activity results, so the hosting activity must pass
                    // this request's result to onActivityResult below.
                    activity.startActivityForResult(intent,12002);
                }else{
                    new DownLoadProgress(activity).showProgress(data.getUrl(),"update.apk");
                }
            }else{
                new DownLoadProgress(activity).showProgress(data.getUrl(),"update.apk");
            }
        });
        // Only the exact string "Y" forces the update; it hides the exit button and stops
        // back-press or outside-touch dismissal.
        if("Y".equals(this.data.getForceUpdate())){
            cancel.setVisibility(View.GONE);
            this.setCancelable(false);
        }
        message.setText(this.data.getContent());
    }

    public void onActivityResult(int requestCode,int resultCode,Intent data){
        if(resultCode==Activity.RESULT_OK){
            // this.data is the VersionData field, not the Intent parameter that shadows it.
            new DownLoadProgress(getContext()).showProgress(this.data.getUrl(),"update.apk");
        }
    }
}

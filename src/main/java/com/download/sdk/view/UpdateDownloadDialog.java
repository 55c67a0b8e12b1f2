/*
 * Shows an app update's download progress in a dialog and lets the user retry, install, cancel or
 * quit. Download events arrive through the public downloadHandler and are posted to a Handler,
 * which updates the bar, the percent text and the title. Each event's action code then picks the
 * buttons, starts the installer, or stores the task info that later clicks and the title read.
 * show(boolean) sets the force flag first, and in force mode quit replaces cancel.
 */
package com.download.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.download.sdk.FileDownloadManager;
import com.download.sdk.R;
import com.download.sdk.model.DownloadHandler;
import com.download.sdk.model.FileDownloadTaskInfo;
import com.download.sdk.util.FileUtils;
import com.download.sdk.util.L;
import com.download.sdk.util.StringUtil;

public class UpdateDownloadDialog extends Dialog implements View.OnClickListener {
    private Context context;

    /**
     * Set before each show. onCreate reads it for cancelability, initBtn reads it to choose quit
     * or cancel, and installing reads it to decide whether the dialog closes.
     */
    private boolean isForceUpdate;
    private Button quitBtn;
    private Button cancelBtn;
    /**
     * Created with no Looper argument, so it binds to the thread that constructs the dialog, and
     * every download update runs there.
     */
    private Handler handler = new Handler();

    public UpdateDownloadDialog(Context context) {
        super(context, R.style.dialog_no_fullscreen);
        L.e("UpdateDownloadDialog 构造");
        this.context = context;
    }

    private TextView titleTv;

    private ProgressBar downloadBar;
    private TextView percentTv;
    private LinearLayout btnLayout;
    private Button retryBtn;
    private Button installBtn;
    /**
     * Null until an action 7 event arrives; the retry, install and cancel clicks and the status-1
     * title all read it.
     */
    private FileDownloadTaskInfo updateAppTaskInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        L.e("UpdateDownloadDialog onCreate");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.update_download_dialog);
        // onCreate runs only on the first show, so the cancelable setting comes from the force
        // flag given at that first show.
        if (isForceUpdate) {
            setCancelable(false);
        }
        downloadBar = (ProgressBar) findViewById(R.id.downloadPBar);
        percentTv = (TextView) findViewById(R.id.percentTv);
        titleTv = (TextView) findViewById(R.id.titleTv);
        btnLayout = (LinearLayout) findViewById(R.id.btnLayout);

        retryBtn = (Button) btnLayout.findViewById(R.id.retryBtn);
        installBtn = (Button) btnLayout.findViewById(R.id.installBtn);
        quitBtn = (Button) btnLayout.findViewById(R.id.quitBtn);
        cancelBtn = (Button) btnLayout.findViewById(R.id.cancelBtn);
        downloadBar.setMax(100);
        retryBtn.setOnClickListener(this);
        installBtn.setOnClickListener(this);
        quitBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    public void show(boolean forceDownload) {
        if (forceDownload) {
            forceDownloadShow();
        } else {
            normalDownloadShow();
        }
    }

    private void forceDownloadShow() {
        isForceUpdate = true;
        show();
    }

    private void normalDownloadShow() {
        isForceUpdate = false;
        show();
    }

    /**
     * Sets the button row for an end state: force mode shows quit instead of cancel, and isSuccess
     * true shows install in place of retry.
     */
    private void initBtn(boolean isSuccess) {
        if (isForceUpdate) {
            quitBtn.setVisibility(View.VISIBLE);
            cancelBtn.setVisibility(View.GONE);
        } else {
            quitBtn.setVisibility(View.GONE);
            cancelBtn.setVisibility(View.VISIBLE);
        }
        if (isSuccess) {
            retryBtn.setVisibility(View.GONE);
            installBtn.setVisibility(View.VISIBLE);
        } else {
            retryBtn.setVisibility(View.VISIBLE);
            installBtn.setVisibility(View.GONE);
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public DownloadHandler downloadHandler = new DownloadHandler() {

    @Override
    public void onAction(final int action, final FileDownloadTaskInfo taskInfo) {
        handler.post(new Runnable() {

            @Override
            public void run() {

                L.e("action=" + taskInfo.status);
                // Scales bytes to the 0 to 100 range set in onCreate, with 100L making the product
                // a long; for example, 512 of 2048 bytes gives 51200 / 2048 = 25.
                downloadBar.setProgress((int) (taskInfo.currentBytes * 100L / taskInfo.totalBytes));
                percentTv.setText(StringUtil.toPercent(taskInfo.currentBytes, taskInfo.totalBytes));

                titleTv.setText(getStatusText(taskInfo.status));
                switch (action) {
                case 2:
                case 4:
                    initBtn(false);
                    break;

                case 3:
                    // Action 3 launches the installer for the saved file at once. A forced update
                    // keeps the dialog open with an install button; otherwise the dialog closes.
                    Intent intent = FileUtils.appInstallIntent(taskInfo.saveFileName);
                    context.startActivity(intent);
                    if (isForceUpdate) {
                        initBtn(true);
                    } else {
                        dismiss();
                    }

                    break;

                case 7:
                    // Stored so that later clicks can reach the task's URL and saved file, and so
                    // that status 1 can show its file name.
                    updateAppTaskInfo = taskInfo;
                    break;

                default:
                    break;
                }
            }

        });
    }
};

/**
 * Maps a task status to the title text. Status 1 shows the stored task's file name, or a fixed
 * label before action 7 has stored one, and unknown codes give an empty title.
 */
private String getStatusText(int status) {
    String statusText = "";
    switch (status) {
    case 0:
        statusText = "下载等待中";
        break;
    case 1:
        if (updateAppTaskInfo == null) {
            statusText = "未知文件";
        } else {
            statusText = updateAppTaskInfo.fileName;
        }

        break;
    case 2:
        statusText = "下载暂停";
        break;
    case 3:
        statusText = "下载完成";
        break;
    case 4:
        statusText = "下载异常";
        break;

    default:
        break;
    }

    return statusText;
}

@SuppressWarnings("deprecation")
@Override
public void onClick(View v) {
    int id = v.getId();
    if (id ==  R.id.retryBtn) {
        // Restarts the download for the same URL with this dialog's handler, so progress keeps
        // flowing into these views.
        FileDownloadManager.getInstance().startTask(updateAppTaskInfo.downloadURL, downloadHandler);
    } else if (id ==  R.id.quitBtn) {
        // Quit ends the whole app process rather than just closing the dialog.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    } else if (id ==  R.id.installBtn) { 
        System.out.println("installBtn updateAppTaskInfo=" + updateAppTaskInfo);
        Intent intent = FileUtils.appInstallIntent(updateAppTaskInfo.saveFileName);
        context.startActivity(intent);
        if (!isForceUpdate) {
            dismiss();
        }
    } else if (id ==  R.id.cancelBtn) {
        // Cancel pauses the task rather than removing it, then closes the dialog.
        FileDownloadManager.getInstance().pauseTask(updateAppTaskInfo.downloadURL);
        dismiss();
    
    }
}
}

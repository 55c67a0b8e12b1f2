/*
 * Upgrade dialog with four choices: update now, skip this version, ignore this time, or quit. Each
 * choice calls the matching action inherited from BaseUpgradeDialog, and every click then
 * dismisses the dialog. The inherited mUpgradeInfo decides the layout: updateType 1 leaves only
 * update and quit visible, while any other value shows update, skip and ignore. mUpgradeInfo must
 * be set before onCreate runs, because its updateType is read there without a null check.
 */
package com.e3s3.smarttourismfz.common.upgrade;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.download.sdk.upgrade.BaseUpgradeDialog;
import com.download.sdk.upgrade.bean.AppUpgradeBean;
import com.download.sdk.upgrade.event.IUpgradeDialogListener;
import com.e3s3.smarttourismfz.R;

public class UpgradeAndDownloadDialog extends BaseUpgradeDialog implements View.OnClickListener
{
    private Button mUpdateBtn;

    private Button mSkipBtn;

    private Button mIgnoreBtn;

    private Button mQuitBtn;

    private TextView mTitleTv;

    private TextView mUpdateContentTv;

    private Context mContext;

    private TextView mTvDivIgnore;

    private TextView mTvDivQuite;

    private TextView mTvDivSkip;

    public UpgradeAndDownloadDialog(Context context)
    {
        super(context, R.style.TransparentDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_upgrade);
        mUpdateBtn = (Button) findViewById(R.id.updateBtn);
        mSkipBtn = (Button) findViewById(R.id.skipBtn);
        mIgnoreBtn = (Button) findViewById(R.id.ignoreBtn);
        mQuitBtn = (Button) findViewById(R.id.quitBtn);

        mTitleTv = (TextView) findViewById(R.id.titleTv);
        mUpdateContentTv = (TextView) findViewById(R.id.updateContentTv);
        mTvDivIgnore = (TextView) findViewById(R.id.tv_divignore);
        mTvDivQuite = (TextView) findViewById(R.id.tv_divquit);
        mTvDivSkip = (TextView) findViewById(R.id.tv_divskip);


        // initView tolerates a null mUpgradeInfo, but the updateType check below reads it
        // directly, so a null value fails there.
        initView();
        mUpdateBtn.setOnClickListener(this);
        mSkipBtn.setOnClickListener(this);
        mIgnoreBtn.setOnClickListener(this);
        mQuitBtn.setOnClickListener(this);
        // TODO:如果下载页面内容好多的话，需要修改该布局，保证内容可以被完整显示
        /**
         * 如果强制更新的话。则不让其选择
         */
        if (mUpgradeInfo.updateType == 1)
        {
            mSkipBtn.setVisibility(View.GONE);
            mTvDivSkip.setVisibility(View.GONE);
            mIgnoreBtn.setVisibility(View.GONE);
            mTvDivIgnore.setVisibility(View.GONE);
            mQuitBtn.setVisibility(View.VISIBLE);
        }
        else
        {
            // Quit and its divider are hidden, and skip and ignore are shown, so a user can
            // postpone.
            mSkipBtn.setVisibility(View.VISIBLE);
            mIgnoreBtn.setVisibility(View.VISIBLE);
            mQuitBtn.setVisibility(View.GONE);
            mTvDivQuite.setVisibility(View.GONE);
        }

    }

    @Override
    public void showDialog(AppUpgradeBean upgradeBean, IUpgradeDialogListener upgradeListner)
    {
        super.showDialog(upgradeBean, upgradeListner);
    }

    private void initView()
    {

        if (null != mUpgradeInfo)
        {
            // The text comes from the bean's upgrade field, e.g. the updateMsg tag filled in by
            // AppCheckUtil's XML parser.
            mUpdateContentTv.setText(mUpgradeInfo.upgrade);
        }
    }

    @Override
    public void dismiss()
    {
        super.dismiss();
    }

    @Override
    public void onClick(View arg0)
    {
        switch (arg0.getId())
        {
            case R.id.updateBtn:
                // 立即更新
            {
                updateAction();
            }
            break;
            case R.id.skipBtn:
                // 跳过此版本
            {
                skipAction();
            }
            break;
            case R.id.ignoreBtn:
                // 忽略本次
            {
                // Only this dialog offers the ignore action; the other two dialogs map their
                // buttons to update, skip and quit.
                ignoreAction();
            }
            break;
            case R.id.quitBtn:
                // 退出
            {
                quitAction();
            }
            break;
        }
        // Every click closes the dialog after its action, whichever button was pressed.
        dismiss();
    }
}

/*
 * Shows an upgrade prompt built on BaseUpgradeDialog, with a title and the upgrade text from the
 * inherited mUpgradeInfo. The title is either the one passed to the two-argument constructor or a
 * fixed default. The three buttons map to the base class's updateAction, skipAction and
 * quitAction, and every click then dismisses the dialog. mUpgradeInfo must be non-null by the time
 * onCreate runs, because initView reads it without a check.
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
import com.e3s3.framework.util.StringUtil;
import com.e3s3.smarttourismfz.R;

public class DownloadDialog extends BaseUpgradeDialog implements View.OnClickListener
{
    private Button mBtnDownload;
    private Button mBtnQuite;

    private Button mBtnCancel;

    private TextView mTvTitle;

    private TextView mTvDivCancel;
    private TextView mTvDivQuite;

    private TextView mTvUpdateContent;

    /**
     * Stays null with the one-argument constructor, which makes initView fall back to the default
     * title.
     */
    private  String mTitle;

    public DownloadDialog(Context context)
    {
        super(context, R.style.TransparentDialog);
    }

    public DownloadDialog(Context context, String title)
    {
        // Delegates so the transparent dialog style is applied before the title is stored.
        this(context);
        mTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_download);
        mBtnDownload = (Button) findViewById(R.id.btn_Download);
        mBtnCancel = (Button) findViewById(R.id.btn_Cancel);
        mBtnQuite = (Button) findViewById(R.id.btn_Quite);

        mTvDivCancel = (TextView) findViewById(R.id.tv_divCancel);
        mTvDivQuite = (TextView) findViewById(R.id.tv_divquit);

        mTvTitle = (TextView) findViewById(R.id.tv_Title);
        mTvUpdateContent = (TextView) findViewById(R.id.tv_updateContent);

        mBtnDownload.setOnClickListener(this);
        mBtnQuite.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);

        // Must follow the findViewById calls, since initView writes into those views.
        initView();
    }

    @Override
    public void showDialog(AppUpgradeBean upgradeBean, IUpgradeDialogListener upgradeListner)
    {
        super.showDialog(upgradeBean, upgradeListner);
    }

    private void initView()
    {
        // With the one-argument constructor mTitle is never set, so the fixed default title is
        // shown.
        if(StringUtil.isEmpty(mTitle)) {
            mTvTitle.setText("3D导览下载");
        } else {
            mTvTitle.setText(mTitle);
        }
        mTvUpdateContent.setText(mUpgradeInfo.upgrade);

        // TODO:如果下载页面内容好多的话，需要修改该布局，保证内容可以被完整显示
        /**
         * 如果强制更新的话。则不让其选择
         */
        if (mUpgradeInfo.updateType == 1)
        {
            mBtnCancel.setVisibility(View.GONE);
            mTvDivCancel.setVisibility(View.GONE);
            mBtnQuite.setVisibility(View.VISIBLE);
        }
        else
        {
            mBtnCancel.setVisibility(View.VISIBLE);
            mBtnQuite.setVisibility(View.GONE);
            mTvDivQuite.setVisibility(View.GONE);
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
            case R.id.btn_Download:
                // 立即更新
            {
                updateAction();
            }
            break;
            case R.id.btn_Cancel:
                // 跳过此版本
            {
                skipAction();
            }
            break;
            case R.id.btn_Quite:
                // 退出
            {
                quitAction();
            }
            break;
        }
        // Runs after every click, including ids not handled by the switch.
        dismiss();
    }
}

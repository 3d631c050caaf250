package com.alretra.ecoc.activity.login;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sudao.basemodule.base.BaseActivity;
import com.sudao.basemodule.common.util.ToastHelper;
import com.sudao.basemodule.common.util.ToolbarUtil;
import com.sudao.basemodule.http.CommonCallback;
import com.alretra.ecoc.R;
import com.alretra.ecoc.adapter.ImportAddressAdapter;
import com.alretra.ecoc.http.HttpUtil;
import com.alretra.ecoc.http.bean.ChamberUserBean;
import com.alretra.ecoc.http.request.ImportAddressRequest;
import com.alretra.ecoc.http.response.ImportAddressResponse;
import com.alretra.ecoc.util.UIHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 导入通讯录: the last step of the first login. The phone's contact numbers are sent to the
 * server, which answers with the registered users among them; each row can be added as a friend.
 * "完成" goes on to the chamber chooser, as a normal login does.
 */
public class ImportAddressListActivity extends BaseActivity {

    private static final int REQUEST_READ_CONTACTS = 1;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right_text)
    TextView mTvToolbarRightText;
    @BindView(R.id.import_address_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.common_no_data_hint)
    RelativeLayout mNoDataHint;

    private List<ChamberUserBean> mData = new ArrayList<>();

    @Override
    public void layout() {
        setContentView(R.layout.activity_import_address_list);
    }

    @Override
    public void initView() {
        ToolbarUtil.setupHomeToolbar(mContext, mToolbar);
        mTvToolbarTitle.setText("通讯录好友");
        mTvToolbarRightText.setVisibility(View.VISIBLE);
        mTvToolbarRightText.setText("完成");
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            importAddress();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS},
                    REQUEST_READ_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_CONTACTS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                importAddress();
            } else {
                // Without the permission nothing is sent and the empty hint stays.
                ToastHelper.showToast(mContext, "未获得读取通讯录权限");
                showList();
            }
        }
    }

    /**
     * Numbers as stored on the phone, with spaces and dashes removed, each sent once.
     */
    private List<String> readContactPhones() {
        List<String> phones = new ArrayList<>();
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String number = cursor.getString(0);
                    if (number != null) {
                        number = number.replace(" ", "").replace("-", "");
                        if (number.length() > 0 && !phones.contains(number)) {
                            phones.add(number);
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return phones;
    }

    private void importAddress() {
        List<String> phones = readContactPhones();
        if (phones.size() == 0) {
            showList();
            return;
        }
        Call<ImportAddressResponse> call = HttpUtil.getUserService().importAddress(new ImportAddressRequest(phones));
        call.enqueue(new CommonCallback<ImportAddressResponse>() {
            @Override
            public void onResponse(Call<ImportAddressResponse> call, Response<ImportAddressResponse> response) {
                super.onResponse(call, response);
                ImportAddressResponse body = response.body();
                if (body != null) {
                    if ("200".equals(body.getCode())) {
                        if (body.getData() != null && body.getData().getItems() != null) {
                            mData.addAll(body.getData().getItems());
                        }
                    } else {
                        ToastHelper.showToast(mContext, body.getMessage());
                    }
                }
                showList();
            }

            @Override
            public void onFailure(Call<ImportAddressResponse> call, Throwable t) {
                super.onFailure(call, t);
                showList();
            }
        });
    }

    /**
     * Shows the rows, or the no-data hint when there are none.
     */
    private void showList() {
        if (mData.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoDataHint.setVisibility(View.GONE);
            ImportAddressAdapter adapter = new ImportAddressAdapter(mContext, R.layout.item_list_import_address, mData);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                    .size(1)
                    .build());
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mNoDataHint.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_toolbar_right_text)
    public void onClick(View view) {
        UIHelper.gotoMyCommerceActivity(mContext, true, false);
        finish();
    }
}

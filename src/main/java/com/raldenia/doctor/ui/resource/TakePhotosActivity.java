/*
 * Lets the user shoot panoramic scenes for one house record and saves them back into it. The
 * scenes are grouped into bedroom, living room, toilet and other grids. onCreate loads the
 * HouseResourceBean, and init splits its stored tour url, or failing that its room counts, into
 * four lists that back four adapters. Tapping an unshot cell switches to the camera's Wi-Fi, arms
 * the shared PhotosScanListener with that list, room type and position, and after confirmation
 * starts ScanManager.scan on a new target directory. onActivityResult either reshoots under a new
 * name or records the target in the scene at currentPosition and saves. While isScan is true,
 * taps, editing, saving and leaving are all ignored.
 */
package com.raldenia.doctor.ui.resource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.helper.SingleAsyncTask;
import com.raldenia.common.utils.L;
import com.raldenia.common.utils.LogUtils;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.common.widget.WrapHeightGridView;
import com.raldenia.doctor.R;
import com.raldenia.doctor.adapter.HousePhoneAdapter;
import com.raldenia.doctor.adapter.HousePhotosAdapter;
import com.raldenia.doctor.app.MainApp;
import com.raldenia.doctor.bean.HouseResourceBean;
import com.raldenia.doctor.bean.HouseResourceBeanDao;
import com.raldenia.doctor.bean.PanoUrlBean;
import com.raldenia.doctor.helper.FileHelper;
import com.raldenia.doctor.helper.PanoUrlParseHelper;
import com.raldenia.doctor.helper.UIHelper;
import com.raldenia.doctor.helper.WifiSwitcher;
import com.belronia.sdk.ipano2.manager.ScanManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class TakePhotosActivity extends RaldeniaActivity implements HousePhoneAdapter.ItemClickListener, HousePhotosAdapter.ItemClickListener {
    private final String TAG = "TakePhotosActivity";
    /**
     * Root folder for new sessions, the app files dir plus "pano". It is set only when
     * initCameraScan has to build a new session folder.
     */
    private String file_path;
    @InjectView(R.id.titlebar)
    CenterTitleToolbar mToolbar;
    @InjectView(R.id.photos_save_tv)
    TextView mPhotosSaveTv;
    @InjectView(R.id.edit_tv)
    TextView mEditTv;
    @InjectView(R.id.scan_status_tv)
    TextView scanStatusTv;
    @InjectView(R.id.stick_status_tv)
    TextView stickStatusTv;
    @InjectView(R.id.getpicture_status_tv)
    TextView getpictureStatusTv;
    @InjectView(R.id.status_layout)
    FrameLayout mStatusLayout;
    @InjectView(R.id.bed_label_tv)
    TextView mBedLabelTv;
    @InjectView(R.id.bed_gv)
    WrapHeightGridView mBedGv;
    @InjectView(R.id.living_label_tv)
    TextView mLivingLabelTv;
    @InjectView(R.id.living_gv)
    WrapHeightGridView mLivingGv;
    @InjectView(R.id.toilet_label_tv)
    TextView mToiletLabelTv;
    @InjectView(R.id.toilet_gv)
    WrapHeightGridView mToiletGv;
    @InjectView(R.id.other_label_tv)
    TextView mOtherLabelTv;
    @InjectView(R.id.other_gv)
    WrapHeightGridView mOtherGv;
    /**
     * Created once in initCameraScan. Every shot goes through its scan call, with
     * mPhotosScanListener receiving the progress.
     */
    private ScanManager sm;
    private HousePhoneAdapter bedAdapter;
    private HousePhoneAdapter livingAdapter;
    private HousePhoneAdapter toiletAdapter;
    private HousePhotosAdapter otherAdapter;
    /**
     * Scenes parsed from the stored tour url, in stored order. It stays null when the bean had no
     * tour url, and initCameraScan then builds a new folder.
     */
    private List<PanoUrlBean> mDataList;
    /**
     * Index of the scene being shot, inside the list picked by the request code. addAndNotify
     * reads it when PanoViewActivity returns a result, so it has to be set before the camera
     * starts, and it is kept in the saved state as target is.
     */
    private int currentPosition = 0;
    /**
     * Directory path of the shot in progress, which is targetDir plus a random six-digit number.
     * addAndNotify stores it as the scene's img_url. A rename in onActivityResult deletes it and
     * replaces it.
     */
    private String target;
    /**
     * One listener shared by all four grids. Each tap that starts a shot overwrites its data list
     * and room type first, so it always refers to the grid tapped last.
     */
    private PhotosScanListener mPhotosScanListener;
    /**
     * Session folder, ending in a separator, under which getTargetName creates each shot's
     * directory. All shots of one visit share it.
     */
    private String targetDir;
    protected HouseResourceBean bean;
    /**
     * Public through setScan. While true, grid taps, edit, save, the home button and every key
     * press are consumed without effect.
     */
    boolean isScan = false;
    private WifiSwitcher wifiSwitcher;
    private ArrayList<PanoUrlBean> bedList = new ArrayList<>();
    private ArrayList<PanoUrlBean> livingList = new ArrayList<>();
    private ArrayList<PanoUrlBean> toiletList = new ArrayList<>();
    /**
     * Each list is owned by this activity and handed to its adapter. Adding, removing or renaming
     * here needs a notifyDataSetChanged on the matching adapter.
     */
    private ArrayList<PanoUrlBean> otherList = new ArrayList<>();

    /**
     * Passes only the database id. onCreate loads the record with it because the id is greater
     * than zero.
     */
    public static void startActivity(Context context, long dbid) {
        Intent intent = new Intent(context, TakePhotosActivity.class);
        intent.putExtra("dbId", dbid);
        context.startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Begins a log session here that onStop commits, so each visible period is logged once.
        LogUtils.beginLog(this, "拍摄场景");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.commitLog(this, "AAL");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.take_photos_activity);
        ButterKnife.inject(this);

        // An id of 0 or less falls back to a serialized bean in the extras. The bean stays null if
        // the row is missing or no extra was passed, and save then refuses to write.
        long dbId = getIntent().getLongExtra("dbId", 0l);
        if (dbId > 0) {
            bean = getNoteDao().load(dbId);
        } else {
            bean = (HouseResourceBean) getIntent().getSerializableExtra("houseResourceBean");
        }

        initToolbar();
        init();
    }

    private void initToolbar() {
        mToolbar.setTitle(R.string.fast_take_picture);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_up_indicator);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the shot directory and position survive recreation. The four lists are rebuilt from
        // the bean in onCreate, and a result that arrives afterwards still finds which scene to
        // update.
        outState.putString("target", target);
        outState.putInt("currentPosition", currentPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        target = savedInstanceState.getString("target");
        currentPosition = savedInstanceState.getInt("currentPosition");
    }

    public void setScan(boolean trueOrFalse) {
        isScan = trueOrFalse;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void initBean() {
        // Parsed scenes take priority over counts. A record with a tour url ignores its bedroom,
        // living room and toilet counts, and a null bean leaves all four lists empty.
        boolean isEmpty = (bean == null || TextUtils.isEmpty(bean.getVrTourUrl())) ? true : false;
        if (!isEmpty) {
            parseBean(bean.getVrTourUrl());
        } else {
            if (bean != null) {
                addData(bean.getVrHouseBedroom(), bean.getVrHouseLivingroom(), bean.getVrHouseToilet());
            }
        }
    }

    private void init() {
        // The lists must be filled before the adapters are built on them, and before
        // initCameraScan reads mDataList to pick the session folder.
        initBean();

        wifiSwitcher = new WifiSwitcher(this);
        bedAdapter = new HousePhoneAdapter(this, bedList, mBedLabelTv);
        livingAdapter = new HousePhoneAdapter(this, livingList, mLivingLabelTv);
        toiletAdapter = new HousePhoneAdapter(this, toiletList, mToiletLabelTv);
        bedAdapter.setItemClickListener(this);
        livingAdapter.setItemClickListener(this);
        toiletAdapter.setItemClickListener(this);


        setLabelVisible();
        initGridView(mBedGv, bedAdapter, RoomType.BED);
        initGridView(mLivingGv, livingAdapter, RoomType.LIVING_ROOM);
        initGridView(mToiletGv, toiletAdapter, RoomType.TOILET);
        initOtherGridView();
        initCameraScan();
    }

    /**
     * Only hides labels; nothing here shows one again. It runs at start and after each delete, so
     * a group emptied by deleting its last scene loses its heading.
     */
    private void setLabelVisible() {
        if (bedList.size() <= 0) {
            mBedLabelTv.setVisibility(View.GONE);
        }

        if (livingList.size() <= 0) {
            mLivingLabelTv.setVisibility(View.GONE);
        }

        if (toiletList.size() <= 0) {
            mToiletLabelTv.setVisibility(View.GONE);
        }
    }

    //其他的的gridview有额外的"添加"项,可以直接使用adapter的getDataList()
    private void initGridView(final GridView gv, final HousePhoneAdapter adapter, final int takeWhat) {
        // The adapter was built on the list already filled by initBean. One refresh after
        // attaching is enough to draw the stored scenes.
        gv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The grid's own adapter is read back from parent, so one listener serves all
                // three room grids. takeWhat, captured per grid, tells which room type is being
                // shot.
                if (!isScan) {
                    HousePhoneAdapter clickAdapter = (HousePhoneAdapter) parent.getAdapter();
                    // In edit mode a tap asks to delete the cell instead of shooting it.
                    if (mEditTv.isSelected()) {
                        showDeleteDialog(clickAdapter.getDataList(), position, clickAdapter);
                    } else {
                        final PanoUrlBean bean = (PanoUrlBean) parent.getItemAtPosition(position);
                        if (bean != null) {
                            //已经扫描过了,跳转到预览界面
                            if (!TextUtils.isEmpty(bean.getImg_url())) {
                                go2PanoNormalActivity();
                            } else {
                                wifiSwitcher.switchToCameraWifi(new WifiSwitcher.OnWifiSwitchListener() {
                                    @Override
                                    public void onSuccess() {
                                        // The listener is set up only after the Wi-Fi switch
                                        // succeeds. currentPosition is recorded before the confirm
                                        // dialog, because addAndNotify later uses it to find the
                                        // scene to update.
                                        mPhotosScanListener.setDataList(adapter.getDataList());
                                        mPhotosScanListener.setTakeWhat(takeWhat);

                                        currentPosition = position;
                                        showSureCameraDialog(bean.getName());
                                    }

                                    @Override
                                    public void onError(String err) {
                                        // On a failed switch nothing is armed and no dialog opens.
                                        // The user only sees the Wi-Fi alert.
                                        UIHelper.alertToWifi(getContext(), err);
                                    }
                                });
                            }
                        }
                    }
                }
            }
        });
    }

    private void initOtherGridView() {
        otherAdapter = new HousePhotosAdapter(this, otherList);
        otherAdapter.setItemClickListener(this);
        mOtherGv.setAdapter(otherAdapter);
        otherAdapter.notifyDataSetChanged();
        mOtherGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                if (!isScan) {
                    if (mEditTv.isSelected()) {
                        showDeleteDialog(otherList, position, otherAdapter);
                    } else {
                        int size = otherList.size();
                        // Positions at or past the list size are the extra add cell. With three
                        // scenes, position 3 opens the add dialog rather than indexing the list.
                        if (position >= size) {
                            showAddRoomDialog();
                        } else {
                            if (!TextUtils.isEmpty(otherList.get(position).getImg_url())) {
                                go2PanoNormalActivity();
                            } else {
                                wifiSwitcher.switchToCameraWifi(new WifiSwitcher.OnWifiSwitchListener() {
                                    @Override
                                    public void onSuccess() {
                                        // otherList is passed directly, since the adapter's cell
                                        // count includes the add cell and does not match the list.
                                        mPhotosScanListener.setDataList(otherList);
                                        currentPosition = position;
                                        mPhotosScanListener.setTakeWhat(RoomType.OTHER);

                                        final PanoUrlBean bean = (PanoUrlBean) parent.getItemAtPosition(position);
                                        if (bean != null) {
                                            showSureCameraDialog(bean.getName());
                                        }
                                    }

                                    @Override
                                    public void onError(String err) {
                                        UIHelper.alertToWifi(getContext(), err);
                                    }
                                });
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * pos and the list are captured when the dialog opens. The confirm button removes that index
     * from the same list the adapter shows, then refreshes labels and the grid.
     */
    private void showDeleteDialog(final List<PanoUrlBean> deleteList, final int pos, final BaseAdapter adapter) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View layout = View.inflate(this, R.layout.dialog_layout, null);
        TextView tv = (TextView) layout.findViewById(R.id.dialog_message_tv);
        tv.setText(getString(R.string.sure_delete_msg, deleteList.get(pos).getName()));

        layout.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        layout.findViewById(R.id.dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // canDelete counts scenes over all four lists. With one scene in total the delete
                // is refused, even if other groups are empty.
                if (!canDelete(v)) {
                    //至少保留一个场景
                    UIHelper.ToastMessage(TakePhotosActivity.this, R.string.scence_no_not_null_tip);
                } else {
                    deleteList.remove(pos);
                    setLabelVisible();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        dialog.setView(layout);
        dialog.show();
    }

    private void parseBean(String path) {
        // Kept in the field, so initCameraScan reuses the folder of the first stored image.
        mDataList = PanoUrlParseHelper.vrJson2Bean(path);
        if (mDataList != null) {
            for (PanoUrlBean pub :
                    mDataList) {
                if (!TextUtils.isEmpty(pub.img_url)) {
                    pub.img_url = pub.img_url.replace("file://", "");
                }
                switch (pub.room_type) {
                    case RoomType.BED:
                        bedList.add(pub);
                        break;
                    case RoomType.LIVING_ROOM:
                        livingList.add(pub);
                        break;
                    case RoomType.TOILET:
                        toiletList.add(pub);
                        break;
                    case RoomType.OTHER:
                        otherList.add(pub);
                        break;
                    default:
                        parseBeanForOld(pub);
                }
            }
        }
    }

    /**
     * The checks run in order, so a name with both "房" and "厅" goes to bedrooms. The characters
     * match the default names addData makes: "房间" has "房", "客厅" has "厅", "卫生间" has "卫".
     */
    private void parseBeanForOld(PanoUrlBean pub) {
        if (pub.name.contains("房")) {
            bedList.add(pub);//床加入
        } else if (pub.name.contains("厅")) {
            livingList.add(pub);//客厅加入
        } else if (pub.name.contains("卫")) {
            toiletList.add(pub);//卫生间加入
        } else {
            otherList.add(pub);//其他加入
        }
    }

    /**
     * 添加一个场景
     */
    private void showAddRoomDialog() {

        // Added scenes always go to the other group, with no image yet.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.tv_dialog_layout, null);

        final EditText tv = (EditText) view.findViewById(R.id.name_et);
        view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed before checking. A name of only spaces counts as empty, and
                // "  A " clashes with an existing "A".
                String scenceName = tv.getText().toString().trim();
                if (TextUtils.isEmpty(scenceName)) {
                    UIHelper.ToastMessage(TakePhotosActivity.this, R.string.scense_name_null_tip);
                } else if (checkNameIsExit(scenceName)) {
                    UIHelper.ToastMessage(TakePhotosActivity.this, R.string.same_name_tip);
                } else {
                    otherList.add(new PanoUrlBean(scenceName, null, RoomType.OTHER));
                    otherAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            }
        });
        dialog.setView(view);
        dialog.show();
    }

    private void showSureCameraDialog(final String name) {
        if (!isDetached()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final AlertDialog dialog = builder.create();
            View view = View.inflate(this, R.layout.dialog_layout, null);
            TextView tv = (TextView) view.findViewById(R.id.dialog_message_tv);
            tv.setText(R.string.start_take_pictrue);

            view.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            view.findViewById(R.id.dialog_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Each confirmed shot gets a new random directory under targetDir. It is
                    // stored in the field first, so onActivityResult and onSaveInstanceState can
                    // see it.
                    target = getTargetName();
                    startCamera(target, name);
                }
            });
            dialog.setView(view);
            dialog.show();
        }
    }

    /**
     * Resets the three status indicators before scanning so none shows the previous shot's state.
     * The listener has to know the target and name before scan begins reporting.
     */
    private void startCamera(String target, String name) {
        scanStatusTv.setSelected(false);
        stickStatusTv.setSelected(false);
        getpictureStatusTv.setSelected(false);

        mPhotosScanListener.setTarget(target);
        mPhotosScanListener.setName(name);
        sm.scan(target, name);
    }

    /**
     * Fourteen digits, year through second. Two sessions started in the same second would get the
     * same folder name.
     */
    private String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(new Date());
    }

    private void initCameraScan() {
        // The folder is reused only when the first parsed scene has an image path. That is true
        // only when a stored tour url parsed into at least one scene.
        if (bean == null || TextUtils.isEmpty(bean.getVrTourUrl()) || (mDataList == null || mDataList.size() <= 0)
                || (mDataList.get(0) == null) || TextUtils.isEmpty(mDataList.get(0).getImg_url())) {

            // A new session folder is built when there is no stored image whose folder to reuse.
            file_path = getFilesDir() + File.separator + "pano";
            targetDir = file_path + File.separator + getCurrentTime() + File.separator;
            Log.d("http", "--file_path=" + file_path);
        } else {
            String path = mDataList.get(0).getImg_url();
            // Keeps everything up to and including the last separator. For "/a/pano/s/123456"
            // targetDir becomes "/a/pano/s/", so new shots land beside the old ones. A path with
            // no separator gives an empty string, because lastIndexOf is -1.
            targetDir = path.substring(0, path.lastIndexOf(File.separator) + 1).replace("file://", "");
        }

        sm = new ScanManager(this);
        // Passes 18 as the Wi-Fi connect timeout. The unit is whatever ScanManager expects.
        sm.setWifiConnectTimeout(18);

        mPhotosScanListener = new PhotosScanListener(this, scanStatusTv, stickStatusTv, getpictureStatusTv, mStatusLayout, wifiSwitcher);
        // target is still null at first start. startCamera sets the real one before each scan.
        mPhotosScanListener.setTarget(target);
        sm.setScanListener(mPhotosScanListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.i("TakePhotosActivity", "resultCode:" + requestCode);
        // Three cases follow. flag set means keep the shot. flag clear with a new name means shoot
        // again under that name. Neither means nothing changes.
        if (resultCode == RESULT_OK && data != null) {
            final String newName = data.getStringExtra("new_name");
            data.getStringExtra("group_url");

            boolean flag = data.getBooleanExtra("flag", false);
            if (flag || !TextUtils.isEmpty(newName)) {
                if (!flag && !TextUtils.isEmpty(newName)) {
                    // After a 300 ms delay, the directory of the shot being replaced is deleted
                    // and a new shot starts in a new directory. A failed delete is only printed,
                    // and the reshoot still runs.
                    mPhotosSaveTv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String pre_target = target;
                            try {
                                FileHelper.deleteDir(new File(pre_target));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            target = getTargetName();
                            startCamera(target, newName);
                        }
                    }, 300);
                } else {
                    addAndNotify(newName, requestCode);
                }
            }
        }
    }

    /**
     * The request code has to be one of the RoomType values to choose the list. The scene at
     * currentPosition is renamed and given target as its img_url. An unknown code updates nothing,
     * but save still runs.
     */
    private void addAndNotify(String newName, int requestCode) {
        L.i("TakePhotosActivity", "newName:" + newName);
        switch (requestCode) {
            case RoomType.BED:
                bedList.get(currentPosition).setName(newName);
                bedList.get(currentPosition).setImg_url(target);
                bedAdapter.notifyDataSetChanged();
                break;
            case RoomType.LIVING_ROOM:
                livingList.get(currentPosition).setName(newName);
                livingList.get(currentPosition).setImg_url(target);
                livingAdapter.notifyDataSetChanged();
                break;
            case RoomType.TOILET:
                toiletList.get(currentPosition).setName(newName);
                toiletList.get(currentPosition).setImg_url(target);
                toiletAdapter.notifyDataSetChanged();
                break;
            case RoomType.OTHER:
                otherList.get(currentPosition).setName(newName);
                otherList.get(currentPosition).setImg_url(target);
                otherAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        //每次添加,都立马存储
        save();
    }

    private void go2PanoNormalActivity() {
        // Only scenes that have been shot go into the preview url. The url is built for the screen
        // density of this device.
        ArrayList<PanoUrlBean> dataList = mergeList();
        filterList(dataList);
        String url = PanoUrlParseHelper.parseVrUrl(dataList, UIHelper.getDensityDpi(this));
        Intent intent = new Intent(this, PanoViewNormalActivity.class);
        intent.putExtra("group_url", url);
        L.i("xcl", url);
        startActivity(intent);
    }

    /**
     * The list parameter is not read here. The names of the other scenes come from all four lists
     * through parse2Array.
     */
    public void go2PanoActivity(String url, String name, List<PanoUrlBean> list, int requestCode) {
        Intent intent = new Intent(this, PanoViewActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("group_url", url);
        intent.putExtra("nameList", parse2Array(name));
        L.i("xcl", "url:" + url);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Excludes the current name by equality. Any other scene with the same name is left out as
     * well.
     */
    private ArrayList<String> parse2Array(String name) {
        ArrayList<String> namelist = new ArrayList<>();
        ArrayList<PanoUrlBean> merged = mergeList();
        for (final PanoUrlBean pub :
                merged) {
            if (!name.equals(pub.getName())) {
                namelist.add(pub.getName());
            }
        }
        return namelist;
    }

    /**
     * Adds numbered default scenes, starting at 1. For bed = 2 you get "房间1" and "房间2". A count of
     * 0 or less adds nothing.
     */
    protected void addData(int bed, int living_room, int toilet) {
        for (int i = 1; i <= bed; i++) {
            bedList.add(new PanoUrlBean("房间" + i, null, RoomType.BED));
        }

        for (int i = 1; i <= living_room; i++) {
            livingList.add(new PanoUrlBean("客厅" + i, null, RoomType.LIVING_ROOM));
        }

        for (int i = 1; i <= toilet; i++) {
            toiletList.add(new PanoUrlBean("卫生间" + i, null, RoomType.TOILET));
        }
    }

    @OnClick(R.id.edit_tv)
    public void editClick(View view) {
        if (!isScan) {
            if (view.isSelected()) {
                view.setSelected(false);
                ((TextView) view).setText(R.string.edit);
                refreshGridView(false);
                mPhotosSaveTv.setEnabled(true);
            } else {
                view.setSelected(true);
                mPhotosSaveTv.setEnabled(false);
                ((TextView) view).setText(R.string.completed);
                refreshGridView(true);
            }
        }
    }

    //刷新一下数据
    private void refreshGridView(boolean isEdit) {
        bedAdapter.setIsEdit(isEdit);
        bedAdapter.notifyDataSetChanged();

        livingAdapter.setIsEdit(isEdit);
        livingAdapter.notifyDataSetChanged();

        toiletAdapter.setIsEdit(isEdit);
        toiletAdapter.notifyDataSetChanged();

        otherAdapter.setIsEdit(isEdit);
        otherAdapter.notifyDataSetChanged();

    }

    @OnClick(R.id.photos_save_tv)
    public void saveClick(View view) {
        if (!isScan) {
            // The Wi-Fi restore reports back later and is not waited for. The activity returns
            // RESULT_OK and closes right after saving.
            save();

            wifiSwitcher.restoreWifi(new WifiSwitcher.OnWifiSwitchListener() {
                @Override
                public void onSuccess() {
                    //不用管
                }

                @Override
                public void onError(String err) {
                    UIHelper.alertToWifi(getContext(), err);
                }
            });
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (!isScan) {
            switch (item.getItemId()) {
                // The home arrow asks before leaving. Other items restore Wi-Fi and then get the
                // default handling.
                case android.R.id.home:
                    showBackTipDialog();
                    break;
                default:
                    wifiSwitcher.restoreWifi(new WifiSwitcher.OnWifiSwitchListener() {
                        @Override
                        public void onSuccess() {
                            //不用管
                        }

                        @Override
                        public void onError(String err) {
                            UIHelper.alertToWifi(getContext(), err);
                        }
                    });
                    return super.onOptionsItemSelected(item);
            }

            return true;
        } else {
            return true;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!isScan) {
            // Only the first back event opens the dialog. A repeated back event and any other key
            // restore Wi-Fi and pass on to the default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                showBackTipDialog();
            } else {
                wifiSwitcher.restoreWifi(new WifiSwitcher.OnWifiSwitchListener() {
                    @Override
                    public void onSuccess() {
                        //不用管
                    }

                    @Override
                    public void onError(String err) {
                        UIHelper.alertToWifi(getContext(), err);
                    }
                });
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }else{
            return true;
        }
    }

    /**
     * Confirming restores Wi-Fi and closes without calling save. Only scenes already stored by
     * addAndNotify are kept.
     */
    private void showBackTipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View view = View.inflate(this, R.layout.dialog_layout, null);
        TextView tv = (TextView) view.findViewById(R.id.dialog_message_tv);
        tv.setText(R.string.back_save_tip);

        view.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wifiSwitcher.restoreWifi(new WifiSwitcher.OnWifiSwitchListener() {
                    @Override
                    public void onSuccess() {
                        //不用管
                    }

                    @Override
                    public void onError(String err) {
                        UIHelper.alertToWifi(getContext(), err);
                    }
                });
                dialog.dismiss();
                finish();
            }
        });
        dialog.setView(view);
        dialog.show();
    }

    public HouseResourceBeanDao getNoteDao() {
        return ((MainApp) getApplication()).getDaoSession().getHouseResourceBeanDao();
    }

    /**
     * Rebuilds the tour url from all four lists in merge order. The front picture is set from the
     * first scene when it has been shot. The record is marked not uploaded and not reviewed.
     */
    private void save() {
        // Opened by the id of a row that is gone: there is nothing to save into.
        if (bean == null) {
            UIHelper.ToastMessage(this, R.string.save_fail);
            return;
        }
        ArrayList<PanoUrlBean> mergeList = mergeList();
        if (mergeList != null && mergeList.size() > 0) {
            PanoUrlBean pub = mergeList.get(0);
            if (pub != null && !TextUtils.isEmpty(pub.getImg_url())) {
                // For a first scene with img_url "/d/123456", the building picture becomes
                // "/d/123456/out_front.jpg", a file inside that shot's directory.
                bean.setVrBuildingPicUrl(pub.getImg_url() + File.separator + "out_front.jpg");
            }
        }

        String url = PanoUrlParseHelper.parseVrUrl(mergeList, UIHelper.getDensityDpi(this));
        bean.setVrTourUrl(url);

        L.i("TakePhotosActivity", "url:" + url);
        bean.setDeviceId(WifiSwitcher.stiWifiSSID);
        bean.setIsUpload(0);
        bean.setIsReview(0);
        SingleAsyncTask.post(new Runnable() {
            @Override
            public void run() {
                if (bean != null) {
                    // The write goes to the DAO as a posted task on SingleAsyncTask.
                    // insertOrReplace updates an existing row with the same key or inserts a new
                    // one.
                    getNoteDao().insertOrReplace(bean);
                }
            }
        });
        UIHelper.ToastMessage(this, bean.getId() == 0 ? R.string.save_fail : R.string.save_success);
    }

    private String getTargetName() {
        // Math.random() is in [0,1), so the value is in [1,10). Scaled by 100000 and truncated, it
        // gives 100000 to 999999. A random value of 0.5 gives 550000.
        int number = (int) ((Math.random() * 9 + 1) * 100000);
        return targetDir + number;
    }

    /**
     * The order is fixed: bedrooms, living rooms, toilets, then others. save and the preview
     * depend on it, because the first element supplies the building picture and the url lists
     * scenes in this order.
     */
    private ArrayList<PanoUrlBean> mergeList() {
        ArrayList<PanoUrlBean> list = new ArrayList<>();

        if (bedList != null) {
            list.addAll(bedList);
        }
        if (livingList != null) {
            list.addAll(livingList);
        }
        if (toiletList != null) {
            list.addAll(toiletList);
        }
        if (otherList != null) {
            list.addAll(otherList);
        }
        return list;
    }

    //检测场景个数是否够删除
    @Override
    public boolean canDelete(View view) {
        // Adds up the sizes of all four lists. Deleting is allowed only while more than one scene
        // exists, so at least one always remains.
        int size = 0;
        if (bedList != null) {
            size = size + bedList.size();
        }
        if (livingList != null) {
            size = size + livingList.size();
        }
        if (toiletList != null) {
            size = size + toiletList.size();
        }
        if (otherList != null) {
            size = size + otherList.size();
        }
        return (size > 1);
    }

    //过滤掉url是空的.
    private void filterList(ArrayList<PanoUrlBean> mergeList) {
        // Goes through an Iterator so items can be removed from the list during the loop without a
        // ConcurrentModificationException. The caller's list is changed in place.
        Iterator<PanoUrlBean> iter = mergeList.iterator();
        while (iter.hasNext()) {
            PanoUrlBean pub = iter.next();
            if (TextUtils.isEmpty(pub.img_url)) {
                iter.remove();
            }
        }
    }

    /**
     * Returns true only when at least one scene exists and every scene has an img_url. With no
     * scenes it returns false.
     */
    private boolean canSave() {
        ArrayList<PanoUrlBean> mergeList = mergeList();
        boolean flag = false;
        if (mergeList.size() > 0) {
            for (PanoUrlBean pub :
                    mergeList) {
                if (TextUtils.isEmpty(pub.img_url)) {
                    return false;
                } else {
                    continue;
                }
            }
            flag = true;
        }
        return flag;
    }

    /**
     * The match is exact and case-sensitive across every group. "Room" and "room" count as
     * different names.
     */
    private boolean checkNameIsExit(String name) {
        ArrayList<PanoUrlBean> mergeList = mergeList();
        boolean flag = false;
        for (PanoUrlBean p :
                mergeList) {
            if (name.equals(p.name)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * These codes are stored as room_type in the saved scenes, passed to the listener as takeWhat,
     * and compared as request codes in addAndNotify. All three uses must keep the same values.
     */
    public static class RoomType {
        private static final int BED = 1;
        private static final int LIVING_ROOM = 2;
        private static final int TOILET = 3;
        private static final int OTHER = 4;
    }
}

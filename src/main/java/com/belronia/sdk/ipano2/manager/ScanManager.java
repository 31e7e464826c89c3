/*
 * Runs a capture session with a camera device over Wi-Fi: it turns Wi-Fi on, joins a device
 * network, starts a socket session, then downloads and converts the panorama. Wi-Fi steps are
 * polled: mWifiReceiver sets public flags, and pool runnables check them every 500 ms and post
 * their outcome to scan_handler as message codes. StartSocketTask reports each stage reply to the
 * same handler, which calls handleSuccess; after stitching, PanoDownloadTask fetches two images
 * and One2SixTask converts one of them. Every outcome reaches the caller through ScanListener, so
 * setScanListener and registerWifiReceiver must be called before scan.
 */
package com.belronia.sdk.ipano2.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.belronia.sdk.ipano2.task.StartSocketTask;
import com.belronia.sdk.ipano2.utils.BitmapMatHelper;
import com.belronia.sdk.ipano2.utils.LogUtils;
import com.belronia.sdk.ipano2.utils.WifiAdmin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ScanManager {

	/**
	 * Holds the last stage count from handleSuccess or the error code from handleFailed;
	 * handleFailed puts it back to -1 once the listener returns.
	 */
	private int socket_curr_state = -1;
	private ScanListener myScanListener = null;

	private WifiAdmin wa = null;
	private Context mContext;

	/**
	 * One pool runs the Wi-Fi polling tasks, the socket task and the image conversion.
	 */
	private ThreadPoolProxy mPool;

	/** The camera's HTTP port (its address is StartSocketTask.host); the app sets it at start. */
	public static int httpPort = 80;

	public ScanManager(Context context) {

		mContext = context;
		bmpHelper = new BitmapMatHelper();
		mPool = ThreadManager.getLongRunPool();
		wa = new WifiAdmin(context);
	}

	/**
	 * Called from handleFailed, so any failure shuts down the shared pool that later tasks are
	 * submitted to.
	 */
	private void stopMySocketPool() {
		if (mPool != null) {
			mPool.shutdown();
		}
	}

	/**
	 * Picks one of three paths. Already on a device network: scan at once. Wi-Fi on but another
	 * network: list device networks for the user. Wi-Fi off: turn it on and poll for the first
	 * scan result.
	 */
	public void scan(String target, String name) {
		wa.refresh();
		if (wa.isWifiEnable()) {
			if (wa.isWifiOfDevice()) {
				// 已经连接的是设备wifi，直接扫描
				go2Scan(target, name);
			} else {
				parseWifiList();
			}
		} else {
			boolean flag = wa.openWifi();
			if (!flag) {// 打开失败
				myScanListener.handle_wifi_error(0);
			} else {
				myScanListener.handle_wifi_open(0);
				// The flag is set before the poller starts so that the receiver records a scan
				// broadcast that arrives right away.
				CHECK_WIFI_SCAN = true;
				mPool.execute(new TimeWifiOpenCheck());
			}

		}
	}

	/**
	 * Set by go2Scan; PanoDownloadTask and One2SixTask later build their file paths from target.
	 */
	public String target = null;
	public String name = null;
	/**
	 * These four flags pass handshakes between mWifiReceiver on the main thread and the polling
	 * runnables on pool threads. Each CHECK_ flag arms a check, and the matching result flag is
	 * set only while that check is armed.
	 */
	public boolean CHECK_WIFI_CONNECT = false;
	public boolean WIFI_CONNECT_FINISH = false;
	public boolean CHECK_WIFI_SCAN = false;
	public boolean WIFI_SCAN_RESULT = false;

	/**
	 * Without this registration the result flags never change, so both pollers end in their
	 * timeout messages.
	 */
	public void registerWifiReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);

		mContext.registerReceiver(mWifiReceiver, filter);
	}

	public void unregisterWifiReceiver() {
		mContext.unregisterReceiver(mWifiReceiver);
	}

	/**
	 * Scan results complete a pending open check. A CONNECTED network-state change completes a
	 * pending connect check only if the new network is a device network.
	 */
	private BroadcastReceiver mWifiReceiver = new BroadcastReceiver() {

		public void onReceive(Context context, Intent intent) {

			/*
			 * 1.检测是否扫到了wifi
			 * 
			 * 2.检测是否连接上了wifi
			 */
			String action = intent.getAction();

			if (action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
				if (CHECK_WIFI_SCAN) {
					WIFI_SCAN_RESULT = true;
					CHECK_WIFI_SCAN = false;
				}

			}
			if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
				Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
				if (null != parcelableExtra) {
					NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
					State state = networkInfo.getState();
					boolean isConnected = state == State.CONNECTED;// 判断网络是否已经连接
					if (isConnected) {
						// A fresh WifiAdmin reads the connection as it is now, rather than the
						// state cached in the shared wa.
						WifiAdmin wa = new WifiAdmin(mContext);
						Log.d("http", "isConnected--------isD-" + wa.isWifiOfDevice());
						if (wa.isWifiOfDevice() && CHECK_WIFI_CONNECT) {
							CHECK_WIFI_CONNECT = false;
							WIFI_CONNECT_FINISH = true;
						}
					}
				}
			}

		}
	};

	/**
	 * Both counts are in half-second ticks, not seconds: the default of 8 means about 4 seconds.
	 * The setters below double their argument.
	 */
	public int wifiOpenTimeout = 8;
	public int wifiConnectTimeout = 8;

	/**
	 * Waits up to wifiOpenTimeout ticks for the receiver to report scan results. It sends 3 on
	 * success and 5 on timeout, and consumes the result flag so that a later poll starts from
	 * false.
	 */
	private class TimeWifiOpenCheck implements Runnable {

		@Override
		public void run() {
			for (int i = 0; i < wifiOpenTimeout; i++) {
				if (WIFI_SCAN_RESULT) {
					WIFI_SCAN_RESULT = false;
					scan_handler.sendEmptyMessage(3);
					return;
				}
				SystemClock.sleep(500);
			}

			scan_handler.sendEmptyMessage(5);
		}

	}

	/**
	 * Waits up to wifiConnectTimeout ticks for the receiver to confirm the device network. It
	 * sends 4 on success and 6 on timeout.
	 */
	private class TimeWifiConnectTask implements Runnable {

		@Override
		public void run() {
			for (int i = 0; i < wifiConnectTimeout; i++) {
				// The first four ticks (2 seconds) only sleep. With the default 8, the flag is
				// checked on ticks 4 to 7; a timeout of 2 seconds or less gives 4 ticks or fewer,
				// so message 6 is sent without any check.
				if (i < 4) {
					SystemClock.sleep(500);
					continue;
				}
				if (WIFI_CONNECT_FINISH) {
					Log.d("http", "WIFI_CONNECT_SUCCESS");
					WIFI_CONNECT_FINISH = false;
					scan_handler.sendEmptyMessage(4);
					return;
				}

				SystemClock.sleep(500);
			}

			scan_handler.sendEmptyMessage(6);

		}

	}

	/**
	 * Kept from the last parseWifiList so that setWifiPassword can pass it to AddWifiConfig; it is
	 * null if no listing has run.
	 */
	private List<ScanResult> mWifiList;

	/**
	 * Requests a scan and then at once reads the list wa holds. An empty list is reported as error
	 * 3 instead of being waited for; a list with no device networks is reported as error 1.
	 */
	private void parseWifiList() {
		wa.refresh();// 刷新
		wa.startScan();
		mWifiList = wa.getWifiList();
		if (mWifiList == null || mWifiList.size() == 0) {
			myScanListener.handle_wifi_error(3);// 打开wifi还没扫描出结果
		} else {
			List<ScanResult> list_filter = filterWifiName(mWifiList);
			if (list_filter == null || list_filter.size() == 0) {
				// 现场没有搜索到STI开头的wifi，
				myScanListener.handle_wifi_error(1);

			} else {
				myScanListener.handle_filter_wifilist(list_filter);
			}

		}
	}

	/**
	 * Creates target and a sibling folder with "_one2two" appended before the socket task starts.
	 * For example, target "/x/p" also gives "/x/p_one2two", where the second download is saved.
	 */
	private void go2Scan(String target, String name) {
		this.target = target;
		this.name = name;
		File file = new File(target);
		if (!file.exists()) {
			file.mkdirs();
		}
		File file2 = new File(target + "_one2two");
		if (!file2.exists()) {
			file2.mkdirs();
		}

		myScanListener.handle_scan_init();
		mPool.execute(new StartSocketTask(scan_handler));
	}

	/**
	 * Keeps only SSIDs starting with STI, quoted or not, and skips empty ones. It returns an empty
	 * list, never null, when nothing matches.
	 */
	private List<ScanResult> filterWifiName(List<ScanResult> list) {
		List<ScanResult> ls = new ArrayList<>();
		for (ScanResult sr : list) {
			if (!TextUtils.isEmpty(sr.SSID)) {
				if (sr.SSID.startsWith("STI") || sr.SSID.startsWith("\"STI")) {
					ls.add(sr);
				}
			}
		}
		return ls;
	}

	/**
	 * Converts seconds to half-second ticks; for example, 5 seconds gives 10 ticks of 500 ms.
	 */
	public void setWifiOpenTimeout(int second) {
		this.wifiOpenTimeout = second * 2;
	}

	public void setWifiConnectTimeout(int second) {
		this.wifiConnectTimeout = second * 2;
	}

	/**
	 * On success, arms the connect check before the poller starts and reports state 3. A failed
	 * config or a failed connect both report error 2.
	 */
	public void setWifiPassword(String wifiName, String password) {
		int netId = wa.AddWifiConfig(mWifiList, wifiName, password);

		if (netId != -1) {// 添加成功
			wa.getConfiguration(); // 得到配置好的网络连接
			boolean flag = wa.ConnectWifi(netId);
			if (flag) {// 连接成功
				CHECK_WIFI_CONNECT = true;
				myScanListener.handle_wifi_open(3);
				mPool.execute(new TimeWifiConnectTask());

			} else {
				myScanListener.handle_wifi_error(2);
			}
		} else {
			myScanListener.handle_wifi_error(2);
		}
	}

	/**
	 * Reuses a saved configuration for this SSID if one exists. Otherwise it either applies a
	 * default password or asks the listener for one through handle_wifi_password_set.
	 */
	public void onDeviceWifiSelect(String wifiName, boolean autoSetPassword) {
		wa.refresh();// 刷新
		wa.getConfiguration(); // 得到配置好的网络连接
		// Saved Android Wi-Fi configurations store SSIDs wrapped in double quotes, so the name is
		// quoted before the lookup.
		int wifiItemId = wa.IsConfiguration("\"" + wifiName + "\""); // 指定配置好的网络
		if (wifiItemId != -1) {// 该SSID的热点已经配置好了
			boolean flag = wa.ConnectWifi(wifiItemId);
			if (flag) {// 连接成功
				CHECK_WIFI_CONNECT = true;
				myScanListener.handle_wifi_open(3);
				mPool.execute(new TimeWifiConnectTask());

			} else {
				myScanListener.handle_wifi_error(2);
			}
		} else {// 还没配置好
			if (autoSetPassword) {// 自动设置密码
				setWifiPassword(wifiName, "12345678");
			} else {
				myScanListener.handle_wifi_password_set(wifiName);

			}
		}

	}

	/**
	 * A Handler built with no Looper argument binds to the thread that constructs ScanManager, so
	 * that thread needs a Looper, and every listener callback below runs on it.
	 */
	private Handler scan_handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			LogUtils.d("http", "scan_handler--" + msg.what);
			switch (msg.what) {
			case 0:// 出错，msg.obj为错误码
				// msg.obj must be an Integer here; the download and conversion failures post 3 and
				// 4.
				int code = (Integer) msg.obj;
				handleFailed(code);
				break;
			case 1:// 收到设备返回的内容
				Bundle data = msg.getData();
				int count = data.getInt("count");
				String content = data.getString("content");
				handleSuccess(count, content);
				break;
			case 2:
				myScanListener.handle_scan_finish();
				break;
			case 3:// 打开wifi成功了,返回扫描到的wifilist的列表
				myScanListener.handle_wifi_open(1);
				wa.refresh();
				parseWifiList();
				break;
			case 4:// 连接设备wifi成功了
				wa.refresh();
				myScanListener.handle_wifi_open(4);
				myScanListener.handle_wifi_connectSuccess(wa.getWifiName());
				break;
			case 5:// 打开wifi超时
				myScanListener.handle_wifi_open(2);
				break;
			case 6:// 连接wifi超时
				myScanListener.handle_wifi_open(5);
				break;

			}
		}
	};
	private BitmapMatHelper bmpHelper;

	/**
	 * successCode is the stage count that StartSocketTask attached, and each stage must reply with
	 * its own marker text. For example, count 1 with a reply lacking "Scan ok" becomes
	 * handleFailed(1). Only a good stitch reply starts the download.
	 */
	private void handleSuccess(int successCode, String result) {
		socket_curr_state = successCode;
		switch (successCode) {
		case 0:
			if (result.contains("START")) {
				myScanListener.handle_start_ok();
			} else {
				handleFailed(0);
			}
			break;
		case 1:
			if (result.contains("Scan ok")) {
				myScanListener.handle_scan_ok();
			} else {
				handleFailed(1);
			}
			break;
		case 2:
			if (result.contains("STITCH OK")) {
				myScanListener.handle_stitch_ok();
				go2DownloadPano(); // 开始下载图片
			} else {
				handleFailed(2);
			}

			break;
		}
	}

	/**
	 * Started from the handler thread, so onPreExecute and onPostExecute also run there. isOK
	 * decides whether conversion follows the download.
	 */
	class PanoDownloadTask extends AsyncTask<Void, Void, Void>

	{
		private String url;
		private String target;
		private boolean isOK = true;
		private String url2;
		private String target2;

		@Override
		protected void onPreExecute() {
			// The current time in the query string gives each request a distinct URL. The second
			// URL has "2" appended after the time as well.
			url = "http://" + StartSocketTask.host + ":" + httpPort + "/panosix.jpg?" + System.currentTimeMillis();
			target = ScanManager.this.target + File.separator + "out_pant.jpg";
			LogUtils.d("http", "---1：6图保存地址=" + target + "---");

			url2 = "http://" + StartSocketTask.host + ":" + httpPort + "/pano.jpg?" + System.currentTimeMillis() + "2";

			target2 = ScanManager.this.target + "_one2two" + File.separator + "one2two_pant.jpg";
			LogUtils.d("http", "---1：2图保存地址=" + target2 + "---");

			// Empty files are created up front. A creation error is reported, but the download
			// still runs.
			File file = new File(target);
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					LogUtils.d("http", "------IOException----createNewFile---1：6");
					e.printStackTrace();
					handleFailed(3);
				}
			}
			File file2 = new File(target2);
			if (!file2.exists()) {
				try {
					file2.createNewFile();
				} catch (IOException e) {
					LogUtils.d("http", "-----IOException-----createNewFile---1：2");
					e.printStackTrace();
					handleFailed(3);
				}
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// The downloads run in order, so if the first one fails, the second is never
				// attempted.
				write2Local(url, target);
				write2Local(url2, target2);
			} catch (Exception e) {
				LogUtils.d("http", "----IOException------write2Local---");
				isOK = false;
				e.printStackTrace();
				// Sent to the handler, on whose thread the other failures are handled too.
				scan_handler.obtainMessage(0, 3).sendToTarget();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (isOK) {
				mPool.execute(new One2SixTask(ScanManager.this.target));
			}
		}

	}

	/**
	 * Runs the 1:6 conversion on the downloaded folder and always posts the finish message
	 * afterwards, so the listener sees a failure 4 and then the finish.
	 */
	class One2SixTask implements Runnable {

		private String path;

		public One2SixTask(String path) {
			this.path = path;
		}

		@Override
		public void run() {
			try {
				bmpHelper.doBmapPano2Six(path);
			} catch (Exception e) {
				LogUtils.d("http", "----SOCKET_ERROR_START");
				// 转换出错也当出错处理
				Message msg = Message.obtain();
				msg.what = 0;
				msg.obj = 4;
				scan_handler.sendMessage(msg);
			}
			LogUtils.d("http", "----SOCKET_SCAN_FINISH");
			// 转换出错也当完成处理
			scan_handler.sendEmptyMessage(2);
		}

	}

	/**
	 * Streams the HTTP response body straight into the target file, replacing what it held. Any
	 * network or file exception propagates to the caller.
	 */
	private void write2Local(String download_url, String download_target) throws Exception {

		HttpURLConnection connection = null;
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		try {
			URL url = new URL(download_url);
			connection = (HttpURLConnection) url.openConnection();
			connection.connect();
			bis = new BufferedInputStream(connection.getInputStream());
			bos = new BufferedOutputStream(new FileOutputStream(download_target));
			int len = -1;
			// Copies in 1024-byte chunks until read returns -1 at end of stream. The buffered
			// output is flushed when bos is closed.
			byte[] buffer = new byte[1024];
			while ((len = bis.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}
		} finally {
			// What a failure left unopened is skipped, so the original exception is the one thrown.
			if (connection != null) connection.disconnect();
			if (bos != null) bos.close();
			if (bis != null) bis.close();
		}

	}

	/**
	 * AsyncTask.execute must be called on the main thread; here it is reached from scan_handler.
	 */
	private void go2DownloadPano() {// 下载图片
		new PanoDownloadTask().execute();
	}

	/**
	 * Thin pass-through to BitmapMatHelper. Exceptions reach the caller unchanged.
	 */
	public void rotateUpAndDown(String path) throws Exception {
		bmpHelper.RotateUpAndDown(path);
	}

	/**
	 * The state holds the error code only while the listener runs, and goes back to -1 after it.
	 * The pool is shut down before the listener is told.
	 */
	private void handleFailed(int errorCode) {
		socket_curr_state = errorCode;
		stopMySocketPool();
		myScanListener.handleFailed(errorCode);
		socket_curr_state = -1;
	}

	/**
	 * Error and state codes come from this class: handle_wifi_error receives 0 to 3 and
	 * handle_wifi_open receives 0 to 5. handleFailed receives a stage number or 3 and 4 for
	 * download and conversion errors.
	 */
	public interface ScanListener {
		public void handle_wifi_open(int state);

		public void handle_start_ok();

		public void handle_scan_ok();

		public void handle_stitch_ok();

		public void handle_scan_init();

		public void handle_scan_finish();

		public void handleFailed(int errorCode);

		/**
		 * 当开启wifi后 ，返回扫描到的wifilist的列表
		 * */
		public void handle_filter_wifilist(List<ScanResult> wifiList);

		/**
		 * 当用户选定了wifi列表的项后，修改了wifi
		 */
		public void handle_wifi_connectSuccess(String wifiName);

		public void handle_wifi_error(int errorCode);

		public void handle_wifi_password_set(String wifiName);
	}

	/**
	 * Must be called before any other method here, since the listener is used without a null
	 * check.
	 */
	public void setScanListener(ScanListener listener) {
		this.myScanListener = listener;
	}

}

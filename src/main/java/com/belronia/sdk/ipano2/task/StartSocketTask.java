package com.belronia.sdk.ipano2.task;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;

/**
 * Connects to the camera at host:port, sends START, and forwards up to three replies to the handler with
 * what=1, then stops; on any exception, or when the camera closes the connection before the third
 * reply, it sends what=0 with the current count as obj.
 */
public class StartSocketTask implements Runnable{

	private Socket socket = null;

	private BufferedReader in = null;

	private PrintWriter out = null;

	private Message m;

	private Handler mHandler;

	private String content = "";

	public static final String CMD = "START";

	/** The camera's address and socket port; the app sets them from its settings at start. */
	public static String host = "192.168.12.1";
	public static int port = 8848;

	int count = 0;

	private int len = 0;

	private char[] buf = new char[20];

	/**
	 * 构造方法
	 */
	public StartSocketTask(Handler mHandler) {
		this.mHandler = mHandler;
	}

	/**
	 * 执行建立Socket连接的线程
	 */
	@Override
	public void run() {

		try {
			// 建立连接
			socket = new Socket(host, port);

			in = new BufferedReader(new InputStreamReader( socket.getInputStream()));

			out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(socket.getOutputStream())), true);

			// 设置响应时间10s
			socket.setSoTimeout(10000);

			if (socket.isConnected() && !socket.isOutputShutdown()) {
				// 发送START
				out.println(CMD);

				while (socket.isConnected()) {

					if (socket.isInputShutdown()) {

						if (socket != null) {

							socket.close();

							count = 0;
						}

						break;
					}

					// 第三次读取时设置响应时间为40s
					if (count == 2) {

						socket.setSoTimeout(40000);
					}

					if ((len = in.read(buf)) != -1) {

						// A single read returns at most 20 chars, so a longer reply arrives split
						// across several messages.
						content = String.valueOf(buf, 0, len);

						content += "\n";

						// 获取消息对象
						m = Message.obtain();

						m.what = 1;

						Bundle data = new Bundle();

						data.putInt("count", count);

						data.putString("content", content);

						m.setData(data);

						mHandler.sendMessage(m);
						// count is 0, 1, 2 for the three replies; after the third it resets to 0
						// and the loop ends.
						if (count <= 1) {

							count++;

						} else {

							count = 0;

							break;
						}
					} else {
						throw new EOFException("closed after " + count + " replies");
					}
				}
			}

			// 关闭流和关闭连接
			if (socket != null) {

				in.close();
				out.close();
				socket.close();
			}

			count = 0;
		} catch (Exception e) {
			e.printStackTrace();

			m = Message.obtain();

			m.what = 0;

			m.obj = count;

			mHandler.sendMessage(m);
		} finally {
			try {
				if (socket != null) {
					socket.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}

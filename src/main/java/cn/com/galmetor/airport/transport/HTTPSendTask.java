/*
 * Sends one HTTP request on a worker thread and hands the reply to a message handler picked by
 * request type, turning failures into toasts. The constructor supplies the request, a method code
 * and a UI context, and doInBackground uses the code to pick a GET, a form POST or a JSON POST.
 * Each sending method installs the cookie store held by CookieStoreManager before sending and
 * saves the client's store back afterwards, so cookies carry from one request to the next.
 * Worker-thread errors reach the user through publishProgress, which onProgressUpdate shows as a
 * long toast on the UI thread. While isContainsDialog is true, a modal progress dialog is shown
 * before the request and cancelled after it.
 */
package cn.com.galmetor.airport.transport;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import cn.com.galmetor.airport.info.WlErrorMsgInfo;
import cn.com.galmetor.airport.info.WlHttpParamsInfo;
import cn.com.galmetor.airport.msghandle.MsgFactory;
import cn.com.galmetor.airport.utils.CookieStoreManager;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.view.R;

import com.google.gson.Gson;
import com.wl.orignalrequest.RequestInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HTTPSendTask extends AsyncTask<Void, String, Void> {
	/**
	 * The request sent by the task. The 401 and 430 branches of httpPost and httpPostForOther read
	 * the request type from this field, not from their argument.
	 */
	private RequestInfo requestInfo;
	/**
	 * Picks the sending method in doInBackground. Any value other than 0, 1 or 2 sends nothing,
	 * but the task still runs onPostExecute.
	 */
	private int httpMethod;
	/**
	 * Used on the UI thread to inflate the dialog and to show toasts.
	 */
	private Context context;
	/**
	 * Created in showProgressDialog and set back to null in cancelProgressDialog. httpGet calls
	 * isShowing() on it from the worker thread, so a GET needs the dialog left enabled.
	 */
	private Dialog progressDialog;
	/**
	 * Defaults to true. Change it before execute(), because onPreExecute and onPostExecute both
	 * read it.
	 */
	private boolean isContainsDialog = true;

	/**
	 * Leaves requestInfo unset. Of the sending methods, only httpPostBackGround does not read the
	 * fields, because it takes its request as an argument.
	 */
	public HTTPSendTask() {
	}

	/**
	 * Only stores the inputs. Nothing is sent until execute() runs doInBackground.
	 */
	public HTTPSendTask(RequestInfo requestInfo, int httpMethod,
			Context context) {
		this.requestInfo = requestInfo;
		this.httpMethod = httpMethod;
		this.context = context;
	}

	public boolean isContainsDialog() {
		return isContainsDialog;
	}

	public void setContainsDialog(boolean isContainsDialog) {
		this.isContainsDialog = isContainsDialog;
	}

	/**
	 * Runs on the UI thread before doInBackground, so the dialog is up for the whole request.
	 */
	@Override
	protected void onPreExecute() {
		if (isContainsDialog) {
			showProgressDialog();
		}
	}

	/**
	 * Runs on the UI thread after doInBackground returns, on both success and failure, because the
	 * sending methods catch their own exceptions.
	 */
	@Override
	protected void onPostExecute(Void result) {
		if (isContainsDialog) {
			cancelProgressDialog();
		}
	}

	/**
	 * Each publishProgress call in the sending methods passes exactly one message, so showing the
	 * first element is enough.
	 */
	@Override
	protected void onProgressUpdate(String... params) {
		showToast(params[0]);
	}

	/**
	 * The result is always null. The real outcome leaves through the MsgFactory handlers and
	 * publishProgress.
	 */
	@Override
	protected Void doInBackground(Void... params) {
		// 0：GET，1：表单POST，2：JSON POST
		if (httpMethod == 0) {
			httpGet(requestInfo);
		} else if (httpMethod == 1) {
			httpPost(requestInfo);
		} else if (httpMethod == 2) {
			httpPostForOther(requestInfo);
		}
		return null;
	}

	/**
	 * A form POST that can be called directly, without execute(). Android forbids network calls on
	 * the main thread, so the caller must supply a worker thread. It shows no dialog or toast:
	 * non-200 statuses are ignored and exceptions only print a stack trace.
	 */
	public void httpPostBackGround(RequestInfo m_requestInfo) {
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpParams httpParams = httpClient.getParams();
			// Allows 6000 ms to connect and 15000 ms of waiting between data packets, a longer
			// read limit than the other methods use.
			HttpConnectionParams.setConnectionTimeout(httpParams, 6000);
			HttpConnectionParams.setSoTimeout(httpParams, 15000);
			HttpPost httpRequest = new HttpPost(m_requestInfo.getURI());
			Log.d("uuuuuu", "uuuu" + m_requestInfo.getURI());

			// 使用NameValuePair来保存要传递的Post参数
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// 添加要传递的参数
			Iterator<WlHttpParamsInfo> iter = m_requestInfo.getParamsList()
					.iterator();
			while (iter.hasNext()) {
				WlHttpParamsInfo entry = iter.next();
				params.add(new BasicNameValuePair(entry.getKey(), entry
						.getValue()));
			}
			// 添加请求参数到请求对象
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(params,
					"UTF-8");
			httpRequest.setEntity(formEntity);
			// 发送请求并等待响应
			if (CookieStoreManager.getInstance().getCookieStore() != null)
				httpClient.setCookieStore(CookieStoreManager.getInstance()
						.getCookieStore());
			// The shared store, if one was set, is installed before execute, so cookies from
			// earlier requests go out with this one.
			HttpResponse response = httpClient.execute(httpRequest);
			// 取出保存的cookie，旧供下次使用
			CookieStore mCookieStore = httpClient.getCookieStore();
			// After the response, the client's store also holds any cookies the server set. Saving
			// it lets the next request's client reuse them.
			if (mCookieStore != null) {
				CookieStoreManager.getInstance().setCookieStore(
						httpClient.getCookieStore());
			} else {
				Log.d("CookIsEm", "AAAAAA");
			}
			// 若状态码为200 ok
			if (response.getStatusLine().getStatusCode() == 200) {
				// 取出响应字符串
				String resultStr = getDataStr(response);
				// 更新界面
				MsgFactory.getInstance()
						.GetMsgHandler(m_requestInfo.getRequestType())
						.HandleMsg(resultStr);
				Log.d("SUCESS", "Ask" + "请求服务器端成功" + resultStr);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The form POST used by doInBackground. A 200 body goes to the handler for the request type.
	 * Listed error statuses become toasts, and each exception type maps to its own toast. Any
	 * status not listed, such as 404, produces neither a toast nor a handler call.
	 */
	private void httpPost(RequestInfo m_requestInfo) {
		// Declared outside the try so the finally block can shut down its connection manager even
		// after a failure.
		DefaultHttpClient httpClient = null;
		try {
			httpClient = new DefaultHttpClient();
			HttpParams httpParams = httpClient.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 6000);
			// Allows 6000 ms to connect and 12000 ms of read inactivity before
			// SocketTimeoutException.
			HttpConnectionParams.setSoTimeout(httpParams, 12000);
			HttpPost httpRequest = new HttpPost(m_requestInfo.getURI());
			Log.d("uuuuuu", "uuuu" + m_requestInfo.getURI());

			// 使用NameValuePair来保存要传递的Post参数
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// 添加要传递的参数
			Iterator<WlHttpParamsInfo> iter = m_requestInfo.getParamsList()
					.iterator();
			while (iter.hasNext()) {
				WlHttpParamsInfo entry = iter.next();
				params.add(new BasicNameValuePair(entry.getKey(), entry
						.getValue()));
				// Logs only the keys, not the values.
				Log.d("bbbbbbbb", "bbbbbbb" + entry.getKey());
			}
			// 添加请求参数到请求对象
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(params,
					"UTF-8");
			httpRequest.setEntity(formEntity);
			// 发送请求并等待响应
			if (CookieStoreManager.getInstance().getCookieStore() != null)
				httpClient.setCookieStore(CookieStoreManager.getInstance()
						.getCookieStore());
			HttpResponse response = httpClient.execute(httpRequest);
			// 取出保存的cookie，旧供下次使用
			CookieStore mCookieStore = httpClient.getCookieStore();
			if (mCookieStore != null) {
				CookieStoreManager.getInstance().setCookieStore(
						httpClient.getCookieStore());
				// Logs just the cookie names held in the saved store.
				for (int i = 0; i < mCookieStore.getCookies().size(); i++) {
					Log.d("CookIsContent", "AAAAAA"
							+ mCookieStore.getCookies().get(i).getName());
				}
			} else {
				Log.d("CookIsEm", "AAAAAA");
			}
			// 若状态码为200 ok
			if (response.getStatusLine().getStatusCode() == 200) {
				// 取出响应字符串
				String resultStr = getDataStr(response);
				Log.d("SUCESS", "请求服务器端成功" + resultStr);
				// 更新界面
				MsgFactory.getInstance()
						.GetMsgHandler(m_requestInfo.getRequestType())
						.HandleMsg(resultStr);
			} else {
				// The body is not read here, so resultStr stays empty and appending it adds
				// nothing. Only the 505 branch reads the body.
				String resultStr = "";
				// A 400 is interpreted per request type in errorDeal. It runs before the finally
				// block, so it still sees the current SENDTYPE.
				if (response.getStatusLine().getStatusCode() == 400) {
					if ("REQUEST_TXLREPORTPROGRESS".equals(m_requestInfo
							.getRequestType())
							|| "REQUEST_TXLLUGGAGELAUNCH"
									.equals(m_requestInfo.getRequestType())) {
						// 这两种请求不提示错误
					} else {
						errorDeal(m_requestInfo.getRequestType(), resultStr);
					}
				} else if (response.getStatusLine().getStatusCode() == 403) {
					publishProgress("权限不符！" + resultStr);
				} else if (response.getStatusLine().getStatusCode() == 500) {
					// A 500 stays silent for REQUEST_TXLLUGGAGELAUNCH and shows a toast for every
					// other type.
					if (!"REQUEST_TXLLUGGAGELAUNCH"
							.equals(m_requestInfo.getRequestType())) {
						publishProgress("数据处理失败！" + resultStr);
					}
				} else if (response.getStatusLine().getStatusCode() == 401) {
					// Sends TOKEN_OUTDATE to the handler before showing the toast, so the handler
					// learns of the expired session as well as the user.
					MsgFactory.getInstance()
							.GetMsgHandler(requestInfo.getRequestType())
							.HandleMsg("TOKEN_OUTDATE");
					publishProgress("没有授权！" + resultStr);
				} else if (response.getStatusLine().getStatusCode() == 429) {
					publishProgress("请求频率过高！" + resultStr);
				} else if (response.getStatusLine().getStatusCode() == 430) {
					MsgFactory.getInstance()
							.GetMsgHandler(requestInfo.getRequestType())
							.HandleMsg("TOKEN_OUTDATE");
					publishProgress("会话过期，请重新登录！" + resultStr);
				} else if (response.getStatusLine().getStatusCode() == 431) {
					publishProgress("账户被禁用！" + resultStr);
				} else if (response.getStatusLine().getStatusCode() == 433) {
					publishProgress("无此设备，无法绑定！");
				} else if (response.getStatusLine().getStatusCode() == 434) {
					publishProgress("没有对应的设备，请联系管理员！" + resultStr);
				} else if (response.getStatusLine().getStatusCode() == 505) {
					// Puts the response body, which ends in a newline added by getDataStr, into
					// the message between the two fixed parts.
					publishProgress("该卡已与账号：" + getDataStr(response)
							+ "绑定，请联系管理员~");
				}
			}
		} catch (ClientProtocolException e) {
			// ClientProtocolException, UnsupportedEncodingException, ConnectTimeoutException and
			// SocketTimeoutException are all subclasses of IOException. They must be caught before
			// it, or the more specific catches would not compile.
			publishProgress("协议异常");
		} catch (UnsupportedEncodingException e) {
			publishProgress("编码异常");
		} catch (ConnectTimeoutException e) {
			publishProgress("连接超时，请稍后再试");
		} catch (SocketTimeoutException e) {
			publishProgress("传输超时！");
		} catch (IOException e) {
			publishProgress("无法访问服务器！");
		} catch (Exception e) {
			publishProgress("系统异常，请重试！");
			e.printStackTrace();
		} finally {
			// Runs whatever the outcome, clearing the HTTPREQUEST_LOCK flag and SENDTYPE in
			// DynamicConfig after any errorDeal call has already read them.
			DynamicConfig.getInstance().SetDynamicArgBoolean(
					"HTTPREQUEST_LOCK", false);
			DynamicConfig.getInstance().SetDynamicArg("SENDTYPE", "");
			if (httpClient != null) {
				// Closes the connections this per-request client opened.
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

	/**
	 * A JSON POST: the body is getJsonRequest() sent as application/json. Unlike httpPost, it
	 * sends every 400 to errorDeal, always shows the 500 toast and clears only SENDTYPE in its
	 * finally block.
	 */
	private void httpPostForOther(RequestInfo m_requestInfo) {
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpParams httpParams = httpClient.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 6000);
			HttpConnectionParams.setSoTimeout(httpParams, 12000);
			HttpPost httpRequest = new HttpPost(m_requestInfo.getURI());
			Log.d("uuuuuu", "uuuu" + m_requestInfo.getURI());
			Log.d("BBBBBB", "BBBBB" + m_requestInfo.getJsonRequest());

			// Encodes the JSON string as UTF-8 bytes.
			StringEntity requestEntity = new StringEntity(
					m_requestInfo.getJsonRequest(), "utf-8");
			requestEntity.setContentEncoding("UTF-8");

			httpRequest
					.setHeader("Content-type", "application/json");
			httpRequest.setEntity(requestEntity);

			// 发送请求并等待响应
			if (CookieStoreManager.getInstance().getCookieStore() != null)
				httpClient.setCookieStore(CookieStoreManager.getInstance()
						.getCookieStore());
			HttpResponse response = httpClient.execute(httpRequest);
			// 取出保存的cookie，旧供下次使用
			CookieStore mCookieStore = httpClient.getCookieStore();
			if (mCookieStore != null) {
				CookieStoreManager.getInstance().setCookieStore(
						httpClient.getCookieStore());
				for (int i = 0; i < mCookieStore.getCookies().size(); i++) {
					Log.d("CookIsContent", "AAAAAA"
							+ mCookieStore.getCookies().get(i).getName());
				}
			} else {
				Log.d("CookIsEm", "AAAAAA");
			}
			// 若状态码为200 ok
			if (response.getStatusLine().getStatusCode() == 200) {
				// 取出响应字符串
				String resultStr = getDataStr(response);
				Log.d("SUCESS", "请求服务器端成功" + resultStr);
				// 更新界面
				MsgFactory.getInstance()
						.GetMsgHandler(m_requestInfo.getRequestType())
						.HandleMsg(resultStr);
			} else {
				String resultStr = "";
				// A 400 goes to errorDeal for every request type, with an empty detail string.
				if (response.getStatusLine().getStatusCode() == 400) {
					errorDeal(m_requestInfo.getRequestType(), resultStr);
				} else if (response.getStatusLine().getStatusCode() == 403) {
					publishProgress("权限不符！" + resultStr);
				} else if (response.getStatusLine().getStatusCode() == 500) {
					publishProgress("数据处理失败！" + resultStr);
				} else if (response.getStatusLine().getStatusCode() == 401) {
					MsgFactory.getInstance()
							.GetMsgHandler(requestInfo.getRequestType())
							.HandleMsg("TOKEN_OUTDATE");
					publishProgress("没有授权！" + resultStr);
				} else if (response.getStatusLine().getStatusCode() == 429) {
					publishProgress("请求频率过高！" + resultStr);
				} else if (response.getStatusLine().getStatusCode() == 430) {
					MsgFactory.getInstance()
							.GetMsgHandler(requestInfo.getRequestType())
							.HandleMsg("TOKEN_OUTDATE");
					publishProgress("会话过期，请重新登录！" + resultStr);
				} else if (response.getStatusLine().getStatusCode() == 431) {
					publishProgress("账户被禁用！" + resultStr);
				} else if (response.getStatusLine().getStatusCode() == 433) {
					publishProgress("无此设备，无法绑定！");
				} else if (response.getStatusLine().getStatusCode() == 434) {
					publishProgress("没有对应的设备，请联系管理员！" + resultStr);
				} else if (response.getStatusLine().getStatusCode() == 505) {
					publishProgress("该卡已被绑定，请联系管理员~" + resultStr);
				} else if (response.getStatusLine().getStatusCode() == 505) {
					publishProgress("该卡已与账号：" + getDataStr(response)
							+ "绑定，请联系管理员~");
				}
			}
		} catch (ClientProtocolException e) {
			publishProgress("协议异常");
		} catch (UnsupportedEncodingException e) {
			publishProgress("编码异常");
		} catch (ConnectTimeoutException e) {
			publishProgress("连接超时，请稍后再试");
		} catch (SocketTimeoutException e) {
			publishProgress("传输超时！");
		} catch (IOException e) {
			publishProgress("无法访问服务器！");
		} catch (Exception e) {
			publishProgress("系统异常，请重试！");
			e.printStackTrace();
		} finally {
			// Clears SENDTYPE after errorDeal, if it ran, has already read it.
			DynamicConfig.getInstance().SetDynamicArg("SENDTYPE", "");
		}
	}

	/*
	 * type为请求类型，实现细分错误处理
	 * 
	 * 
	 * resultShow为服务器返回的信息
	 */
	private void errorDeal(String requestTypeStr, String resultShow) {
		// A failed REQUEST_ROBTASK also posts message 50 to the flight task screen's handler, but
		// only while that handler is registered in GlobalVar. The toast is shown either way.
		if ("REQUEST_ROBTASK".equals(requestTypeStr)) {
			if (GlobalVar.flightTaskActHandler != null) {
				// 抢单走400时，区分处理
				Message msg = Message.obtain();
				msg.what = 50;
				GlobalVar.flightTaskActHandler.sendMessage(msg);
			}
			publishProgress("抢单失败！" + resultShow);
		} else if ("REQUEST_LOGIN".equals(requestTypeStr)
				|| ("REQUEST_FLIGHTTASKPROGRESSFINISH"
						.equals(requestTypeStr) && "SENDTYPE_JJ_USER"
						.equals(DynamicConfig.getInstance().GetDynamicArg(
								"SENDTYPE")))
				|| "REQUEST_DEVICECONFIRM".equals(requestTypeStr)) {
			// A flight-task finish shares the credentials message only while SENDTYPE is
			// SENDTYPE_JJ_USER. For example, the same finish with SENDTYPE already cleared falls
			// through to the generic failure toast.
			publishProgress("账号或者密码错误！" + resultShow);
		} else if ("REQUEST_MODIFYPWD".equals(requestTypeStr)) {
			publishProgress("原密码错误！" + resultShow);
		} else {
			publishProgress("数据提交失败！" + resultShow);
		}
	}

	/**
	 * Reads the entity line by line and ends each line with "\n", so a body of "a\r\nb" becomes
	 * "a\nb\n". If reading fails, it shows a toast and returns whatever was read so far, possibly
	 * "".
	 */
	private String getDataStr(HttpResponse httpResponse) {
		BufferedReader reader = null;
		String lineStr = "";
		StringBuffer string = new StringBuffer("");
		try {
			reader = new BufferedReader(new InputStreamReader(httpResponse
					.getEntity().getContent()));
			
			while ((lineStr = reader.readLine()) != null) {
				string.append(lineStr + "\n");
			}
			reader.close();
		} catch (Exception e) {
			publishProgress("系统异常123，请重试！");
		} finally {
			// Closes the reader when an exception skipped the earlier close. Closing a
			// BufferedReader that is already closed has no effect.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return string.toString();
	}

	/**
	 * Parses a JSON error body into WlErrorMsgInfo and returns its message. Gson returns null for
	 * a null or empty string, so such input ends in a NullPointerException here.
	 */
	private String getErrorMessage(String errorMsg) {
		Gson gson = new Gson();
		WlErrorMsgInfo tokenInfo = gson.fromJson(errorMsg,
				WlErrorMsgInfo.class);
		return tokenInfo.getMessage();
	}

	/**
	 * The requestInfo parameter hides the field, so every use of requestInfo inside reads the
	 * argument. No timeouts are set, so the client's defaults apply.
	 */
	private void httpGet(RequestInfo requestInfo) {
		DefaultHttpClient httpClient = null;
		try {
			httpClient = new DefaultHttpClient();
			HttpGet httpRequest = new HttpGet(requestInfo.getURI());

			// 发送请求并等待响应
			if (CookieStoreManager.getInstance().getCookieStore() != null)
				httpClient.setCookieStore(CookieStoreManager.getInstance()
						.getCookieStore());
			HttpResponse response = httpClient.execute(httpRequest);
			// 取出保存的cookie，旧供下次使用
			CookieStore mCookieStore = httpClient.getCookieStore();
			if (mCookieStore != null) {
				CookieStoreManager.getInstance().setCookieStore(
						httpClient.getCookieStore());
			} else {
				Log.d("CookIsEm", "AAAAAA");
			}
			// 若状态码为200 ok
			if (response.getStatusLine().getStatusCode() == 200) {
				// 取出响应字符串
				String resultStr = getDataStr(response);
				// 仅在进度框仍显示时处理登录结果
				if (progressDialog.isShowing()) {
					// A 200 body always goes to the REQUEST_LOGIN handler, whatever the request
					// type, and only while the dialog is still showing.
					MsgFactory.getInstance()
							.GetMsgHandler("REQUEST_LOGIN")
							.HandleMsg(resultStr);
					Log.d("SUCESS", "请求服务器端成功" + resultStr);
				}
			} else {
				// Only 400, 401, 403, 429 and 500 produce messages here, and a 403 is reported as
				// bad credentials rather than bad permissions.
				String resultStr = "";
				if (response.getStatusLine().getStatusCode() == 400) {
					publishProgress("数据提交失败！" + resultStr);
				} else if (response.getStatusLine().getStatusCode() == 403) {
					publishProgress("账号或密码错误！" + resultStr);
				} else if (response.getStatusLine().getStatusCode() == 500) {
					publishProgress("数据处理失败！" + resultStr);
				} else if (response.getStatusLine().getStatusCode() == 401) {
					MsgFactory.getInstance()
							.GetMsgHandler(requestInfo.getRequestType())
							.HandleMsg("TOKEN_OUTDATE");
					publishProgress("没有授权！" + resultStr);
				} else if (response.getStatusLine().getStatusCode() == 429) {
					publishProgress("请求频率过高" + resultStr);
				}
			}
		} catch (ClientProtocolException e) {
			publishProgress("协议异常");
		} catch (UnsupportedEncodingException e) {
			publishProgress("编码异常");
		} catch (ConnectTimeoutException e) {
			publishProgress("连接超时，请稍后再试");
		} catch (SocketTimeoutException e) {
			publishProgress("传输超时！");
		} catch (IOException e) {
			publishProgress("无法访问服务器！");
		} catch (Exception e) {
			publishProgress("系统异常，请重试！");
		} finally {
			// Clears SENDTYPE but leaves HTTPREQUEST_LOCK untouched, unlike httpPost.
			DynamicConfig.getInstance().SetDynamicArg("SENDTYPE", "");
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

	/**
	 * Reached only through onProgressUpdate, so the toast is always created on the UI thread.
	 */
	private void showToast(String content) {
		Toast.makeText(context, content, Toast.LENGTH_LONG).show();
	}

	/**
	 * Builds the dialog from progress_dlg in the popDialog style, blocks outside-touch cancel and
	 * the listed keys, and shows it. The 150 by 150 pixel size is applied to the window attributes
	 * after show().
	 */
	private void showProgressDialog() {
		View view = LayoutInflater.from(context).inflate(R.layout.progress_dlg,
				null);
		progressDialog = new Dialog(context, R.style.popDialog);
		progressDialog.setContentView(view);
		progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Returning true consumes the key, so BACK and the others listed cannot close the
				// dialog. Any other key returns false and is handled normally.
				switch (keyCode) {
				// 按下以下键时不让其有效果
				case KeyEvent.KEYCODE_HOME:
				case KeyEvent.KEYCODE_BACK:
				case KeyEvent.KEYCODE_CALL:
				case KeyEvent.KEYCODE_STAR:
				case KeyEvent.KEYCODE_SYM:
				case KeyEvent.KEYCODE_MENU:
					return true;
				default:
					return false;
				}
			}
		});
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog
				.getWindow()
				.setFlags(
						Integer.MIN_VALUE,
						Integer.MIN_VALUE);
		progressDialog.show();

		WindowManager.LayoutParams lp = progressDialog.getWindow()
				.getAttributes();
		lp.width = 150;
		lp.height = 150;
		progressDialog.getWindow().setAttributes(lp);
	}

	/**
	 * cancel() closes the dialog. Setting the field to null makes a second call do nothing and
	 * lets the next showProgressDialog build a new one.
	 */
	private void cancelProgressDialog() {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
		progressDialog = null;
	}
}

/*
 * Offers the user a choice of installed map apps and launches the chosen one with a route to a
 * destination. showSupportedMaps checks which packages from the static mapList table are
 * installed, stores their icons in the shared entries and lists them in a dialog through
 * MapAdapter. Picking an entry passes its type to getMapIntent, which builds an app-specific route
 * URI from the NavInfo, or a generic geo: URI for other types, and targets the intent at that
 * app's package. mapList is filled once in the static block and later read by getMapIntent and
 * getBaiduMapUri.
 */
package com.raldenia.map;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.model.LatLng;

import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MapUtil {
  /**
   * These codes are both the keys of mapList and the type values passed to getMapIntent, so each
   * entry's type must equal its key.
   */
  public static final int MAP_TENCENT = 0;
  public static final int MAP_GAODE = 1;
  public static final int MAP_GOOGLE = 2;
  public static final int MAP_BRUT = 3;
  public static final int MAP_BAIDU = 4;
  public static final int MAP_MAPBAR = 5;
  public static final int MAP_SOGOU = 6;
  public static final int MAP_BAIDUSAMSUNG = 7;

  /**
   * Shared by every caller; getSupportedRouteMaps writes the icon field of these same objects.
   */
  private static Map<Integer, RouteMapInfo> mapList = new HashMap<>();

  public static final int DEFAULT_ZOOM_LEVEL = 16;

  static {
    RouteMapInfo mapInfo2 = new RouteMapInfo();
    mapInfo2.type = MAP_GAODE;
    mapInfo2.name = "高德地图（推荐）";
    mapInfo2.pkg = "com.autonavi.minimap";
    mapList.put(MAP_GAODE, mapInfo2);

    RouteMapInfo mapInfo1 = new RouteMapInfo();
    mapInfo1.type = MAP_TENCENT;
    mapInfo1.name = "腾讯地图";
    mapInfo1.pkg = "com.tencent.map";
    mapList.put(MAP_TENCENT, mapInfo1);

    RouteMapInfo mapInfo3 = new RouteMapInfo();
    mapInfo3.type = MAP_GOOGLE;
    mapInfo3.name = "谷歌地图";
    mapInfo3.pkg = "com.google.android.apps.maps";
    mapList.put(MAP_GOOGLE, mapInfo3);

    RouteMapInfo mapInfo = new RouteMapInfo();
    mapInfo.type = MAP_BRUT;
    mapInfo.name = "谷歌地图 (Brut)";
    mapInfo.pkg = "brut.googlemaps";
    mapList.put(MAP_BRUT, mapInfo);

    RouteMapInfo mapInfo4 = new RouteMapInfo();
    mapInfo4.type = MAP_BAIDU;
    mapInfo4.name = "百度地图";
    mapInfo4.pkg = "com.baidu.BaiduMap";
    mapList.put(MAP_BAIDU, mapInfo4);

    RouteMapInfo mapInfo5 = new RouteMapInfo();
    mapInfo5.type = MAP_MAPBAR;
    mapInfo5.name = "图吧地图";
    mapInfo5.pkg = "com.mapbar.android.mapbarmap";
    mapList.put(MAP_MAPBAR, mapInfo5);

    RouteMapInfo mapInfo6 = new RouteMapInfo();
    mapInfo6.type = MAP_SOGOU;
    mapInfo6.name = "搜狗地图";
    mapInfo6.pkg = "com.sogou.map.android.maps";
    mapList.put(MAP_SOGOU, mapInfo6);

    RouteMapInfo mapInfo7 = new RouteMapInfo();
    mapInfo7.type = MAP_BAIDUSAMSUNG;
    mapInfo7.name = "百度地图三星";
    mapInfo7.pkg = "com.baidu.BaiduMap.samsung";
    mapList.put(MAP_BAIDUSAMSUNG, mapInfo7);
  }

  public static class RouteMapInfo {
    public int type;
    public String name;
    public String pkg;
    public Drawable icon;
  }

  /**
   * toLatLng must be set for all builders except the Baidu one, which checks it; a null mode falls
   * through to the driving or default choice in each builder.
   */
  public static class NavInfo {
    public String fromName;
    public LatLng fromLatLng;
    public String toName;
    public LatLng toLatLng;
    public Mode mode;

    public enum Mode {BUS, CAR, WALK};
  }

  /**
   * An app counts as installed when its icon lookup succeeds; NameNotFoundException skips that
   * entry. The list order follows the HashMap's iteration order, not the order of the puts above.
   */
  private static ArrayList<RouteMapInfo> getSupportedRouteMaps(
      Context context) {
    ArrayList<RouteMapInfo> ret = new ArrayList<RouteMapInfo>();
    PackageManager packageManager = context.getPackageManager();
    for (RouteMapInfo mapInfo : mapList.values()) {
      try {
        if (mapInfo.pkg != null) {
          // This writes into the shared static entry, so the icon stays cached for later calls.
          mapInfo.icon = packageManager.getApplicationIcon(mapInfo.pkg);
          ret.add(mapInfo);
        }
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
    }
    return ret;
  }

  public static void showSupportedMaps(final Context context, final NavInfo navInfo) {
    ArrayList<RouteMapInfo> supportedMaps = getSupportedRouteMaps(context);
    showSupportedMaps(context, supportedMaps, navInfo);
  }

  private static void showSupportedMaps(final Context context,
                                        final ArrayList<RouteMapInfo> supportedMaps, final NavInfo navInfo) {
    // When no listed package is installed, only a toast is shown and no dialog opens.
    if (supportedMaps.isEmpty()) {
      Toast.makeText(context, "您的手机尚未安装地图工具，建议您先安装地图软件！",
          Toast.LENGTH_SHORT).show();
    } else {
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setTitle("请选择地图");

      ViewGroup rememberView = (ViewGroup) LayoutInflater.from(context).inflate(
          R.layout.remember_map_choice, null, false);
      builder.setView(rememberView);

      builder.setAdapter(new MapAdapter(context, supportedMaps),
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              // which indexes the same list the adapter shows, so the clicked row maps to the
              // right entry.
              Intent intent = getMapIntent(navInfo, supportedMaps.get(which).type);
              context.startActivity(intent);
            }
          });

      builder.show();
    }
  }

  /**
   * The list is held as a raw ArrayList, so getItem casts each element back to RouteMapInfo.
   */
  static class MapAdapter extends BaseAdapter {
    final Context context;
    final ArrayList supportedMaps;

    MapAdapter(Context context, ArrayList supportedMaps) {
      this.context = context;
      this.supportedMaps = supportedMaps;
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public RouteMapInfo getItem(int position) {
      return (RouteMapInfo) supportedMaps.get(position);
    }

    @Override
    public int getCount() {
      return supportedMaps.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // A recycled row view is reused when given; a new one is inflated only when convertView is
      // null.
      if (convertView == null) {
        convertView = LayoutInflater.from(context).inflate(R.layout.map_choice,
            parent, false);
      }
      RouteMapInfo info = getItem(position);
      ImageView iv = (ImageView) convertView.findViewById(R.id.imageView);
      TextView tv = (TextView) convertView.findViewById(R.id.textView);

      tv.setText(info.name);
      iv.setImageDrawable(info.icon);
      return convertView;
    }
  }

  /**
   * Gaode, Tencent and Baidu get route URIs. Every other type, including MAP_BAIDUSAMSUNG and
   * MAP_BRUT, gets a geo: URI for the destination only. Each non-Baidu intent is pinned to the
   * entry's package.
   */
  private static Intent getMapIntent(NavInfo navInfo, int type) {
    Uri uri = null;
    switch (type) {
      case MAP_GAODE:
        uri = getGaodeMapUri(navInfo);
        break;
      case MAP_TENCENT:
        uri = getTencentMapUri(navInfo);
        break;
      case MAP_BAIDU:
        try {
          String data = getBaiduMapUri(navInfo);
          // The Baidu string carries its own #Intent fragment with scheme and package, so parseUri
          // builds the full intent and the setPackage step below is not reached.
          return Intent.parseUri(data, 0);
        } catch (URISyntaxException e) {
          e.printStackTrace();
        }
        break;
      default:
        uri = getAddressMapUri(navInfo);
        break;
    }
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    intent.setPackage(mapList.get(type).pkg);
    return intent;
  }

  private static Uri getAddressMapUri(NavInfo navInfo) {
    // This keeps at most six fraction digits and drops trailing zeros. For example, 39.9087243
    // becomes "39.908724" and 116.4 stays "116.4", with a point in every locale.
    DecimalFormat df = new DecimalFormat("###.######", DecimalFormatSymbols.getInstance(Locale.US));
    StringBuffer sb = new StringBuffer();
    sb.append("geo:");
    // The destination coordinates appear twice: once as the map centre and once in the q= query
    // with a label in parentheses; z=15 sets the zoom.
    sb.append(df.format(navInfo.toLatLng.latitude));
    sb.append(',');
    sb.append(df.format(navInfo.toLatLng.longitude));
    sb.append("?q=");
    sb.append(df.format(navInfo.toLatLng.latitude));
    sb.append(",");
    sb.append(df.format(navInfo.toLatLng.longitude));
    sb.append("(店铺位置)");
    sb.append("&z=15");
    return Uri.parse(sb.toString());
  }

  private static Uri getTencentMapUri(NavInfo navInfo) {
    StringBuilder strBuilder = new StringBuilder();
    strBuilder.append("sosomap://map/routeplan?");
    // fromName is appended without encoding, so a null name becomes the text "null".
    strBuilder.append("&from=" + navInfo.fromName);
    // The start coordinate is optional; without it only the start name is sent.
    if (navInfo.fromLatLng != null)
      strBuilder.append("&fromcoord=" + navInfo.fromLatLng.latitude + "," +
          navInfo.fromLatLng.longitude);
    // BUS gives "bus", WALK gives "walking", and CAR or a null mode gives "drive".
    strBuilder.append("&type=" + (navInfo.mode == NavInfo.Mode.BUS ? "bus" : (navInfo.mode == NavInfo.Mode.WALK ? "walking" : "drive")));
    strBuilder.append("&to=" + navInfo.toName);
    // The destination coordinates are always read, so a null toLatLng throws NullPointerException
    // here.
    strBuilder.append("&tocoord=" + navInfo.toLatLng.latitude + "," + navInfo.toLatLng.longitude);
    strBuilder.append("&referer=raldenia_client");
    return Uri.parse(strBuilder.toString());
  }


  private static Uri getGaodeMapUri(NavInfo navInfo) {
    StringBuilder strBuilder = new StringBuilder();
    strBuilder.append("androidamap://route?sourceApplication=raldenia");
    if (navInfo.fromLatLng != null)
      strBuilder.append("&slat=").append(navInfo.fromLatLng.latitude).append("&slon=").
          append(navInfo.fromLatLng.longitude);
    strBuilder.append("&sname=").append(navInfo.fromName);
    strBuilder.append("&dlat=").append(navInfo.toLatLng.latitude).append("&dlon=").
        append(navInfo.toLatLng.longitude);
    strBuilder.append("&dname=").append(navInfo.toName);
    strBuilder.append("&dev=0&m=0");
    // Travel type code: CAR gives 2, BUS gives 1, and WALK or a null mode keeps 4. For example, a
    // BUS trip ends the URI with "&t=1".
    int t = 4;
    if (navInfo.mode == NavInfo.Mode.CAR) t = 2;
    else if (navInfo.mode == NavInfo.Mode.BUS) t = 1;
    strBuilder.append("&t=").append(t);
    return Uri.parse(strBuilder.toString());
  }

  private static String getBaiduMapUri(NavInfo navInfo) {
    StringBuilder strBuilder = new StringBuilder();
    strBuilder.append("intent://map/direction?");
    strBuilder.append("origin=");
    strBuilder.append("name:").append(navInfo.fromName);

    if (navInfo.fromLatLng != null) {
      LatLng ll = navInfo.fromLatLng;
      strBuilder.append("|latlng:").append(ll.latitude).append(",").append(ll.longitude);
    }

    strBuilder.append("&destination=");
    strBuilder.append("latlng:");
    // With no destination coordinate, the destination becomes "latlng:" with nothing after it,
    // followed by the name.
    if (navInfo.toLatLng != null) {
      // Destination is converted from GCJ-02 to WGS-84 to match coord_type below
      PositionUtil.Gps gps = PositionUtil.gcj_To_Gps84(navInfo.toLatLng.latitude, navInfo.toLatLng.longitude);
      strBuilder.append(gps.getWgLat()).append(",").append(gps.getWgLon());
    }
    strBuilder.append("|name:" + navInfo.toName);
    // BUS gives "transit", WALK gives "walking", and CAR or a null mode gives "driving".
    strBuilder.append("&mode=" + (navInfo.mode == NavInfo.Mode.BUS ? "transit" : (navInfo.mode == NavInfo.Mode.WALK) ? "walking" : "driving"));
    strBuilder.append("&coord_type=wgs84");

    // The package comes from the MAP_BAIDU entry, so the launched app stays in step with mapList.
    strBuilder.append("#Intent;scheme=bdapp;package=" + mapList.get(MAP_BAIDU).pkg + ";end");
    Log.d("xs", strBuilder.toString());
    return strBuilder.toString();
  }
}

package main.test.opalyer;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;

import com.fantasy.fantasz.R;

import es7xa.activity.run.XView;
import es7xa.rt.XInput;
import es7xa.rt.XVal;

import java.io.File;
import java.util.List;

import main.box.data.DRemberValue;
import main.disanfang.SPUtils;
import main.rbrs.OAudio;
import main.rbrs.OWRFile;
import main.rbrs.XGameValue;

public class OrgPlayerActivity extends Activity implements DialogInterface.OnKeyListener {
	 public static final int  SCREEN_ORIENTATION_SENSOR_LANDSCAPE=ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
	public static final int ANDROID_BUILD_GINGERBREAD = Build.VERSION_CODES.GINGERBREAD; 
		 public static final int GAME_VIEW_CODE = 100;
		XView view; 
	  Dialog loadingDialog;
		GameLoadView gScene;//装载界面
		public Handler hanUpdateHandler=new Handler();
		public static AlertDialog.Builder builder;
	  public static AlertDialog exitDialog; 
	  public static Handler handler = new Handler();
	  public static Handler handler_senMess = new Handler();
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	    	super.onCreate(savedInstanceState);
	    	System.out.println("OrgPlayerActivity.onCreate()");
	    	if(Build.VERSION.SDK_INT>=ANDROID_BUILD_GINGERBREAD){
	    		setRequestedOrientation(SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
	    	}
	    	try {
				XVal.isTV=DRemberValue.isTV.equals("0");
			} catch (NullPointerException e) {
				XVal.isTV=false;
			}
	    	if(XVal.isTV) XGameValue.IsButtonTwice=true;
	    	DRemberValue.gameSuatus=2;
	    	XGameValue.allActivities.add(this);
	    	XVal.context = this;
	    	Init();
    		PopLoadingWin();
    		InitReBoxDoalog();
    	}	
	public void Init() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
		XVal.SHeight = dm.heightPixels;
		XVal.SWidth = dm.widthPixels;}
	
	 @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
		 if(gScene == null){
             if (keyCode == KeyEvent.KEYCODE_BACK) {
            	 XInput.BackButton = true;
            	 XInput.MenuButton = false;
            	 XInput.HomeButton = false;
                 return true;
             }
             else if (keyCode == KeyEvent.KEYCODE_HOME) {
            	 XInput.HomeButton = true;
            	 XInput.MenuButton = false;
            	 XInput.BackButton = false;
            	
                 return true;
             }
             else if (keyCode == KeyEvent.KEYCODE_MENU) {
            	 XInput.HomeButton = false;
            	 XInput.MenuButton = true;
            	 XInput.BackButton = false;
                 return false;
             }else{
            	 XInput.MenuButton = false;
            	 XInput.HomeButton = false;
            	 XInput.BackButton = false;
            	  return false;
             }
		 }
             return false;
		}
	 
	    @Override
		public boolean onKeyUp(int keyCode, KeyEvent event) {
	    	handlerbackupHandler.sendMessageDelayed(handlerbackupHandler.obtainMessage(), 50);
	    	XInput.HomeButton = false;
	    	XInput.MenuButton = false;
	    	 return false;
	    }

	    // 对话框拦截返回、主页和菜单键
	    @Override
	    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
	    	return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_MENU;
	    }

	    Handler handlerbackupHandler = new Handler() {
			   public void handleMessage(Message msg) {
				   XInput.MenuButton = false;
		    	   XInput.HomeButton = false;
				   }
			  };
        
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
    protected void onRestart() {
    	
    	super.onRestart();
        	OAudio.AudioStart();
        	if(view!=null)
        		{
        		view.setFocusable(true);}
    }
   

    protected void onResume() {
    	super.onResume();
    	OAudio.AudioStart();
    	if(!DRemberValue.isRecSave)
    		OWRFile.deleteDir(new File(DRemberValue.PathBase+"homeSave.oge"));
    	if(gScene != null)
    		gScene.isGaming = true;
    	
    }
    protected void onPause() {
    	super.onPause();
    	OAudio.AudioStop();
    	if(gScene ==null){
			new Thread(
					new Runnable() {				
						@Override
						public void run() {
							XInput.BackButton = false;
	            	        XInput.HomeButton = true;
	            	        XInput.MenuButton = false;
						}
					}).start();
		}
		if(gScene != null){
			gScene.isGaming = false;
		}
    }
    protected void onStart() {
    	super.onStart();
    	
    }
    protected void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    }
    protected void onDestroy() {
    	super.onDestroy();
    	try{
    		loadingDialog.dismiss();
    		loadingDialog = null;   
        }
        catch(Exception ex){                                              //异常处理
        }
    }
    final void PopLoadingWin() {
    	gScene = new GameLoadView(this);
    	gScene.SetFinishEvent(new Finish(){
    		 public void OnFinish(Object sender) {
    			 handler_setCon.sendMessageDelayed(handler_setCon.obtainMessage(),2000);
    			
    			 }});
	   if(loadingDialog!=null){
		   try{
			   loadingDialog.dismiss();
		   }catch(Exception e){}
			 loadingDialog = null;
			 
		 }
	   loadingDialog = new Dialog(this,R.style.FullScreenDialog);
	   loadingDialog.setContentView(gScene);
       android.view.WindowManager.LayoutParams params = loadingDialog.getWindow().getAttributes();
       params.width = XVal.SWidth ;
       params.height = XVal.SHeight ;
       loadingDialog.setCancelable(false);
       loadingDialog.setCanceledOnTouchOutside(false);
	   loadingDialog.setOnKeyListener(this);
	   if(!loadingDialog.isShowing() && !XGameValue.isGaming) loadingDialog.show();
    }
	  public Handler han_reload = new Handler() {
	    public  void handleMessage(Message msg) {
	    	utiLi.ImageUtil.cacheHead.clear();
	      	switch (DRemberValue.gameSuatus) {
				case 1:
					break;
				case 3:
					if(!XVal.isTV){
						DRemberValue.gameSuatus=1;
						XVal.scene = new SMenu();
						try {
							XVal.scene.init(null);
						} catch (Exception e) {
							dialog();
						}
					}
					break;
	      	}
	      	bo.MG.TestGC();
	    	view.requestFocus();
	    }
	  };
		 Handler changeViewhHandler=new Handler(){
				public void handleMessage(android.os.Message msg) {
					if(view == null&& (DRemberValue.gameSuatus==3||DRemberValue.gameSuatus==1))
			    		 { 
						 	restartHandler.sendMessageDelayed(restartHandler.obtainMessage(),10);
			    		 }
				}
			};
	    public Handler handler_setCon = new Handler() {
		   public void handleMessage(Message msg) {
			   loadingDialog.dismiss();
			   gScene = null;
			   DRemberValue.gameSuatus = 3;
			   changeViewhHandler.sendMessage(changeViewhHandler.obtainMessage());
		 }
	  };
     //弹出提示

    protected static void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(XVal.context);
        builder.setMessage("您的设备剩余内存过低，继续玩可能会导致闪退，请及时存档。");
        builder.setTitle("提示");
        builder.setCancelable(false);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
            	  dialog.dismiss();
              }
        });
        builder.create().show();
   }
    static ActivityManager activityManager = null;
	 static ActivityManager.MemoryInfo info = null;
	 private static String tag = "memory";
	 static int position = 0;
	 public static void displayBriefMemory(Context context) {
			if(position >= 100 && position <= 150){
				 if (activityManager == null) {
				       activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
				    }
				    if (info == null) {
				       info = new ActivityManager.MemoryInfo();
				    }
				    activityManager.getMemoryInfo(info);
				    Log.i(tag, "系统剩余内存:" + Formatter.formatFileSize(context, info.availMem));

				    System.out.println("进程可用总的内存大小"+Formatter.formatFileSize(XVal.context, Runtime.getRuntime().maxMemory())
				    		+";进程已用的内存大小"+Formatter.formatFileSize(XVal.context, Runtime.getRuntime().totalMemory()) +";挖来内存量:"+Formatter.formatFileSize(XVal.context,Runtime.getRuntime().freeMemory()));
				
				    if(Runtime.getRuntime().maxMemory() - Runtime.getRuntime().totalMemory() < 1024*1024*6L){
				    	position = 200;
				    	memoryHandler.sendEmptyMessage(0);
				    }else if (info.lowMemory) {
				    	System.out.println("low 内存");
				    	Log.i(tag, "低内存状态");
				    	Log.i(tag, "系统剩余内存:" + Formatter.formatFileSize(context, info.availMem));
				    	position = 200;
				    	memoryHandler.sendEmptyMessage(0);
				    }else{
				    	position = 0;
				    }
			}else if(position < 100)position++;

		}
	 
	 static Handler memoryHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			dialog();
		};
	 };
    /**
     * 执行退出游戏操作
     */
    public static void ExitGame() {
    	String type="";
    	if(DRemberValue.type==3)type="中";
    	else if(DRemberValue.type==1)type="大";
    	DRemberValue.gameSuatus=4;
    	String exitText="退出游戏，本地版本"+type+"包";
    	DRemberValue.ver=SPUtils.get(XVal.context, "dabver", 0);
    	XGameValue.isGaming = false;
        OAudio.StopSE();
        OAudio.StopBGM();
        OAudio.StopBGS();
        OAudio.StopVoice();
        if(XVal.scene!=null){
        	XVal.scene.dispose();
        	XVal.scene=null;
        }
        if (XGameValue.logic != null) {
            XGameValue.logic.Dispose();
            XGameValue.logic = null;
           }
        if (XGameValue.canvas != null) {
               XGameValue.canvas.Dispose();
               XGameValue.canvas = null;
        }
        if (XGameValue.font != null) {
               XGameValue.font.Dispose();
               XGameValue.font = null;
        	}
        if (XGameValue.data!= null) {
            XGameValue.data.Dispose();
            XGameValue.data= null;
         }
        if (XGameValue.hotPath!= null) {
            XGameValue.hotPath.Dispose();
            XGameValue.hotPath= null;
         }
         if(XGameValue.resMap!=null) XGameValue.resMap.clear();
        XGameValue.stos=null;
        XGameValue.GamePath = "";
        XGameValue.isNew=false;
        XVal.IsUserBitmapFont=false;
        System.gc();
        ((Activity) XGameValue.allActivities.get(XGameValue.allActivities.size()-1)).finish();
        XGameValue.allActivities.remove(XGameValue.allActivities.size()-1);
        XGameValue.GameName="晨星游戏中心";
        for (Activity activity : (List<Activity>) XGameValue.allActivities) {
        	activity.finish();
        }
        System.exit(0);
    }
    
    public android.os.Handler restartHandler=new android.os.Handler(){
    	public void handleMessage(android.os.Message msg) {
    		if(view==null)
    		{
    			Init();
    			view = new XView();
    			han_reload.sendMessageDelayed(han_reload.obtainMessage(),50);
    		}
    	}
    };
    public static void ReBoxDialog() {
		if(!exitDialog.isShowing()){
			exitDialog.show();
		}
	}
	/**退出游戏提示
	 * 
	 */
	 static void InitReBoxDoalog(){
		builder = new AlertDialog.Builder(XVal.context).setTitle("是否退出【"+XGameValue.GameName+"】？")
					 .setPositiveButton("确定", new ExitConfirmListener())
					 .setNegativeButton("取消", new ExitCancelListener());
		 exitDialog = builder.create();
	}
	 static class ExitConfirmListener implements DialogInterface.OnClickListener {
	    @Override
	    public void onClick(DialogInterface dialog, int which) {
	    	ExitGame();
	    	exitDialog.dismiss();
	    }
	 }
    static class ExitCancelListener implements DialogInterface.OnClickListener { 
        @Override
        public void onClick(DialogInterface dialog, int which) {
        	if(exitDialog.isShowing()){
        	exitDialog.dismiss();}
        }
   }
     static Handler exitHandler = new Handler() {
    	 public void handleMessage(android.os.Message msg) {
    		 ExitGame();
    	 };
	  };
public static void ExitGameHandel(){
		exitHandler.sendMessage(exitHandler.obtainMessage());
	}
    public static void ExitDialog(){
    	 new AlertDialog.Builder(XVal.context)
    	.setTitle("是否退出游戏？")
    	.setPositiveButton("确定", new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int which) {
                 ExitGame();
             }
         }).show();
    }
}

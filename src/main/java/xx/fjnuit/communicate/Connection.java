/*
 * Connects the app to a keyboard over USB and turns its key events into timed note data for
 * practice, exam, game, general-play or access-mode screens. A device whose ids are 0x67B/0x2303
 * goes through a usb-serial driver and SerialInputOutputManager into updateReceivedData; any other
 * device goes through a claimed bulk IN endpoint read by ReadMidiPracticeThread; in
 * BTAutoConnService.accessMode a Consumer thread drains BTAutoConnService.queue instead. Each path
 * stamps events with ticks from getTime and dispatches by the static TYPE: practice and play
 * events are posted to mHandler, game events go to uiGame, and exam events pile up in examList. At
 * stop, toExamData appends examList to the MIDI-style header in dataBytes for scoring.
 */
package xx.fjnuit.communicate;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.ds.ToastRectView;
import com.ds.service.BTAutoConnService;
import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialProber;
import com.hoho.android.usbserial.util.SerialInputOutputManager;

import fxyy.fjnuit.Activity.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import xx.fjnuit.Control.ELFLog;
import xx.fjnuit.Core.General_Panel;
import xx.fjnuit.Core.exam_Panel;
import xx.fjnuit.Core.practice_Panel;

/**
 * 移动设备usb方式连接的中间类
 */
public class Connection {

    public static int      threadCount=0;
    public static int      sMThreadCount=0;
    /**
     * Static, so shared by every instance; ReadMidiPracticeThread adds one per note packet it
     * handles.
     */
    public static          int    cnt=0;
    public static          Object obj=new Object();

    private static final String TAG="Connection";
    private static final int PLAYMODE=2;
    private static final int PRACTICE_MODE=1;
    private static final int EXAM_MODE=2;
    private static final int GAME_MODE=3;
    private static final int PLAYVS_MODE=4;
    private static final int ADJUST=3;
    private static final int QUIT_PLAYMODE=4;
    private static final int QUIT_ADJUST=5;
    private static final int GAME_RUN=5;
    private static final int WAKEUP=1;
    private static final int SLEEP=6;
    /**
     * Static mode selector shared by all instances: each constructor overwrites it, so the most
     * recently built Connection decides how every reader dispatches events. 5 is the General_Panel
     * mode.
     */
    public  static int TYPE=0;

    /**
     * Set when the serial device ids are seen or a serial driver is opened; it selects the serial
     * path in mUsbReceiver and Convert2Midi in toExamData.
     */
    boolean mIsPianoDev=false; //piano

    private Handler mHandler;
    private Context Context;


    private boolean isClear;
    private practice_Panel cans;
    private UIpractice uIpractice;
    private exam_Panel cans1;
    private General_Panel cansGeneral;
    private static Vector<PracticeData> vPackageDatas=new Vector<PracticeData>();
    /**
     * Created only by the exam constructors; readers add to it from their own threads and
     * toExamData drains it.
     */
    private Vector<PracticeData> examList;
    private static final String ACTION_USB_PERMISSION="com.android.example.USB_PERMISSION";
    private UIGame uiGame;
    private Consumer mConsumer;
    /**
     * Nonzero while the Consumer should keep running: clickStart sets 1, destrory and the exam
     * branch of clickStop set 0.
     */
    public int zhuangtai=0;

    private InputStream mInputStream;
    private OutputStream mOutputStream;
    private static boolean reloadSerialPort=true;
    /**
     * Static, so one open serial port is shared by all instances; clickStart treats null as not
     * connected.
     */
    private static UsbSerialDriver sDriver=null;
    HashMap<String , UsbDevice> hashMap;
    private ReadMidiPracticeThread mRpThread;

    private boolean endThread;
    public boolean receive=true;
    /**
     * Milliseconds per tick, used as the divisor in getTime. The default equals what Cacu gives
     * for tempo 120, beat 4 and tick 120.
     */
    public float tickPertime=4.166667F;
    private int mPacketSize;
    /**
     * Loop flag of ReadMidiPracticeThread: its constructor sets it true and destrory sets it
     * false, which ends the loop on the next pass.
     */
    private boolean mReceive;
    private QueueArray queueArray;


    private SerialInputOutputManager mSerialIoManager;
    private final ExecutorService mExecutor=Executors
            .newSingleThreadExecutor();
    /**
     * Time of the last accepted note in ms; each timestamp is the gap since this value, after
     * which it moves forward.
     */
    long   time_start=0;
    boolean USB_SY=false;
    private final SerialInputOutputManager.Listener mListener=new SerialInputOutputManager.Listener(){

        @Override
        public void onRunError(Exception e) {
            Log.d(TAG, "Runner stopped.");
        }

        // Called on the IO manager's executor thread; the data is handed to the UI thread, so
        // Context must be an Activity or the cast throws.
        @Override
        public void onNewData(final byte[] data) {
            ((Activity)Context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Connection.this.updateReceivedData(data);
                }
            });
        }
    };

    /**
     * Game-mode constructor: it builds no header, so dataBytes stays null, and it registers no
     * receiver.
     */
    public Connection(Context context){
        ELFLog.i(TAG, "cocos game.java");
        Context=context;
        mHandler=new Handler();
        TYPE=GAME_MODE;
        uiGame=new UIGame();

    }

    /**
     * This constructor's receiver does not listen for the permission action.
     */
    public Connection(Context context,int beat,int speed,int tick){
        Context=context;
        mHandler=new Handler(context.getMainLooper());
        // setTittle appends to dataBytes, so the vector has to exist before it runs.
        dataBytes=new Vector<byte[]>();
        setTittle(beat,speed,tick);
        TYPE=PLAYVS_MODE;
        isClear=false;
        reloadSerialPort=true;
        // Listens only for attach and detach; a permission answer never reaches this receiver
        // unless Initialize registers it again.
        IntentFilter filter=new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        Context.registerReceiver(mUsbReceiver,filter);
        hasBoardcast=true;

    }


    /**
     * General-play constructor (TYPE 5): events are drawn on cansGeneral through UIpractice.play.
     */
    public Connection(Context context,Handler handler,General_Panel cans,int beat,int speed){
        Context=context;
        mHandler=handler;
        dataBytes=new Vector<byte[]>();
        cansGeneral=cans;
        setTittle(beat,speed,0);
        TYPE=5;
        uIpractice=new UIpractice();
    }

    /**
     * Exam constructor that also registers mUsbReceiver for attach and detach, so destrory must
     * run to unregister it.
     */
    public Connection(Context context,Handler handler,exam_Panel cans,int beat,int speed){
        ELFLog.i(TAG, "exam_stave_2");
        Context=context;
        mHandler=handler;
        dataBytes=new Vector<byte[]>();
        cans1=cans;
        setTittle(beat,speed,0);
        TYPE=EXAM_MODE;
        examList=new Vector<PracticeData>();
        isClear=false;
        reloadSerialPort=true;
        IntentFilter filter=new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        Context.registerReceiver(mUsbReceiver,filter);
        hasBoardcast=true;
    }

    /**
     * Exam constructor with an explicit tick; unlike the one above it registers no receiver.
     */
    public Connection(Context context,Handler handler,exam_Panel cans,int beat,int speed,int tick){
        ELFLog.i(TAG, "exam_stave.java");
        Context=context;
        mHandler=handler;
        dataBytes=new Vector<byte[]>();
        cans1=cans;
        setTittle(beat,speed,tick);
        TYPE=EXAM_MODE;
        examList=new Vector<PracticeData>();
    }

    /**
     * Practice constructor; tick 0 makes setTittle store the default tick of 120.
     */
    public Connection(Context context,Handler handler,practice_Panel cans,int beat,int speed){
        ELFLog.i(TAG, "practice_stave.java");
        Context=context;
        mHandler=handler;
        this.cans=cans;
        dataBytes=new Vector<byte[]>();
        setTittle(beat,speed,0);
        TYPE=PRACTICE_MODE;
        uIpractice=new UIpractice();
    }

    public Connection(Context context,Handler handler,practice_Panel cans,int beat,int speed,int tick){
        ELFLog.i(TAG, "practice_stave.java");
        Context=context;
        mHandler=handler;
        this.cans=cans;
        dataBytes=new Vector<byte[]>();
        setTittle(beat,speed,tick);
        TYPE=PRACTICE_MODE;
        uIpractice=new UIpractice();
    }

    //练习画布重建后（横竖屏切换），按键送到新画布
    public void setCans(practice_Panel cans){
        this.cans=cans;
    }


    /**
     * Must run before loading or establishConnection, because it sets mUsbManager and the
     * mPermissionIntent that permission requests use.
     */
    public void Initialize(){
        mUsbManager=(UsbManager)Context.getSystemService(Context.USB_SERVICE);
        IntentFilter f=new IntentFilter();
        //注册广播
        f.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        f.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        f.addAction(ACTION_USB_PERMISSION);
        Context.registerReceiver(mUsbReceiver,f);
        // The permission answer is broadcast with ACTION_USB_PERMISSION and handled by
        // mUsbReceiver.
        mPermissionIntent=PendingIntent.getBroadcast(Context,0,new Intent(ACTION_USB_PERMISSION),0);
        hasBoardcast=true;
    }

    /**
     * Registers the receiver on every call, then scans attached devices; returns true only if a
     * serial device was opened.
     */
    public boolean start(){
        Initialize();
        return loading();
    }

    /**
     * Opens the given driver and starts reading. A failure to open or configure closes the driver,
     * clears sDriver and returns false; once open it returns true even if a command write fails,
     * as those errors are only printed.
     */
    public boolean start(UsbSerialDriver driver){
        boolean sy=false;
        mIsPianoDev=true;
        sDriver=driver;

        try {
            sDriver.open();
            // 115200 baud, 8 data bits, 1 stop bit, parity argument 0.
            sDriver.setParameters(115200,8,1,0);
        }catch(IOException e) {
            ELFLog.e(TAG,"Error setting up device: "+e.getMessage(),e);
            try {
                sDriver.close();
            }catch(IOException e2){
                // Ignore.
            }
            sDriver=null;
            sy=false;
            return sy;
        }
        // Timestamps start from the moment the port is opened.
        time_start=System.currentTimeMillis();
        onDeviceStateChange();

        // The 100 ms pauses separate port start-up and the two one-byte commands sent to the
        // device.
        try{ Thread.sleep(100); }catch(InterruptedException e1){ e1.printStackTrace(); }

        byte []command_sjdt= {(byte)0xE1};
        try {
            sDriver.write(command_sjdt,100);
        }catch(IOException e) {
            e.printStackTrace();
        }
        try{ Thread.sleep(100); }catch(InterruptedException e1){ e1.printStackTrace(); }
        byte []command= {(byte)0xE2};
        try {
            sDriver.write(command,100);
        }catch(IOException e) {
            e.printStackTrace();
        }
        USB_SY=true;
        sy=true;
        return sy;
    }


    /**
     * Scans attached devices for the 0x67B/0x2303 pair. Without a usb-serial driver it only
     * requests permission, and the grant later reaches mUsbReceiver, which calls start(driver).
     * With drivers it opens the first and stops scanning. Other devices are skipped, and the
     * return is USB_SY.
     */
    public boolean loading(){
        hashMap=mUsbManager.getDeviceList();
        USB_SY=false;
        for(UsbDevice device : hashMap.values()){
            final List<UsbSerialDriver> drivers=
                    UsbSerialProber.probeSingleDevice(mUsbManager,device);

            ELFLog.d(TAG,"Found usb device: "+device);
            if(drivers.isEmpty()){
                ELFLog.d(TAG,"  - No UsbSerialDriver available.");
                // A permission request is sent only if the device node path exists as a file.
                if(device.getVendorId()==0x67B&&device.getProductId()==0x2303){
                    File deviceFile=new File(device.getDeviceName());
                    if(deviceFile.exists()){
                        mUsbManager.requestPermission(device,mPermissionIntent);
                    }
                }

            }else if(device.getVendorId()==0x67B&&device.getProductId()==0x2303){
                for(UsbSerialDriver driver : drivers){
                    ELFLog.d(TAG,"  ++ "+driver);
                    USB_SY=start(driver);
                    break;
                }
                break;
            }
        }
        return USB_SY;
    }




    /**
     * Restarts the serial reader: any running manager is stopped before a new one is built for
     * sDriver and submitted to the single-thread executor.
     */
    private void onDeviceStateChange(){
        stopIoManager();
        startIoManager();
    }
    private void startIoManager(){
        if(sDriver!=null){
            ELFLog.i(TAG,"Starting io manager ..");
            mSerialIoManager=new SerialInputOutputManager(sDriver,mListener);
            mExecutor.submit(mSerialIoManager);
        }
    }

    /**
     * Stops the reader before closing the port, then clears the static sDriver so clickStart
     * reopens the port through start().
     */
    public void onPause(){
        stopIoManager();
        if(sDriver!=null){
            try{
                sDriver.close();
            }catch(IOException e){
                // Ignore.
            }
            sDriver=null;
        }

    }
    private void stopIoManager(){
        if(mSerialIoManager!=null){
            ELFLog.i(TAG,"Stopping io manager ..");
            mSerialIoManager.stop();
            mSerialIoManager=null;
        }
    }


    /**
     * Treats each byte below 0xF0 as one key event. Higher bytes are skipped without moving
     * time_start, so the next event's timestamp spans the skipped stretch. Example: with
     * tickPertime 4.166667 an event 500 ms after the previous one gets 500 / 4.166667 = 119.99,
     * truncated to 119.
     */
    private void updateReceivedData(byte[] data){
        byte bytes[]= {data[0]};
        for(int i= 0;i<data.length;i++){
            final byte []bytes_temp={data[i]};
            if((bytes_temp[0]&0xFF)<0xF0){//过滤非音符的数据
                long time_end=System.currentTimeMillis();
                final int timeStamp=getTime(time_start,time_end,0);
                if(TYPE==PRACTICE_MODE){
                    mHandler.post(new Runnable(){
                        @Override
                        public void run(){
                            uIpractice.practice(bytes_temp,cans,timeStamp);
                        }
                    });
                }else if(TYPE==EXAM_MODE){
                    // In exam mode events are only stored; they become MIDI data when clickStop
                    // calls toExamData.
                    PracticeData temPracticeData=new PracticeData();
                    temPracticeData.setBytes(bytes_temp);
                    temPracticeData.setTimeStamp(timeStamp);
                    examList.add(temPracticeData);
                }else if(TYPE==GAME_MODE){
                    // Key number is the low 7 bits plus 20; fla is 1 when the high bit is clear
                    // and 0 when it is set, so 0xA8 gives key 60 with fla 0.
                    int type=(int)bytes_temp[0]&0x7F;
                    type+=20;
                    int fla=0;
                    if((bytes_temp[0]&0x80)==0){
                        fla=1;
                    }
                    uiGame.postInt(type,fla);
                }else if(TYPE==5){
                    mHandler.post(new Runnable(){
                        @Override
                        public void run(){
                            uIpractice.play(bytes_temp,cansGeneral,timeStamp);
                        }
                    });
                }


                // Each accepted event becomes the start point for the next timestamp.
                time_start=time_end;
            }

        }
    }

    /*
     * 显示提示框
     * */
    public void shutdown_dialog(final Context context){

        // Modal dialog that touches outside it cannot dismiss; its button finishes the Activity,
        // so context must be an Activity.
        final Dialog dialog=new Dialog(context,R.style.showdialog);
        dialog.setContentView(R.layout.shundownactivity);
        dialog.setCanceledOnTouchOutside(false);
        Button close_activity=(Button)dialog.findViewById(R.id.close_activity);
        close_activity.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0){
                ((Activity)context).finish();
            }
        });
        dialog.show();
    }


    /**
     * The first three entries are the header built by setTittle; clickStart, startElePiano and
     * isElePianoConn cut the vector back to them, and toExamData appends one delta-time event per
     * key after them.
     */
    public               Vector<byte[]> dataBytes;
    private              UsbManager     mUsbManager;     //USB管理类
    protected            UsbDevice      mDevice; //手机已连接到的USB设备
    UsbInterface                        mInterface;         //读写端点所在的接口
    UsbEndpoint                         mEndpointIn;        //数据输入端点
    UsbEndpoint                         mEndpointOut;
    UsbDeviceConnection                 mUsbDeviceConn; //数据传输通道
    PendingIntent                       mPermissionIntent;
    Vector<String>                      mDif                 //接收的读写数据缓存数组，上下文之间的数据传递
            ,dif;
    /**
     * Keeps unregisterReceiver from running twice, which Android rejects with an exception.
     */
    private boolean                     hasBoardcast         =false;


    /**
     * 设置MIDI信息；
     *
     * @param beat
     * @param speed
     * @param tick
     */
    public void setTittle(int beat,int speed,int tick){

        // 18-byte header with fixed bytes except 12 and 13, which hold the tick count with the
        // high byte first.
        byte[] bt=new byte[18];
        bt[0]=0X4D;
        bt[1]=0X54;
        bt[2]=0X68;
        bt[3]=0X64;
        bt[4]=0X00;
        bt[5]=0X00;
        bt[6]=0X00;
        bt[7]=0X06;
        bt[8]=0X00;
        bt[9]=0X00;
        bt[10]=0X00;
        bt[11]=0X01;
        // Tick 0 stores 0x0078, i.e. 120; tick 480 stores 0x01 in byte 12 and 0xE0 in byte 13.
        if(tick==0){
            bt[12]=0;
            bt[13]=0x78;
        }else{
            bt[13]=(byte)tick;
            bt[12]=(byte)(tick>>8);
        }
        bt[14]=0X4D;
        bt[15]=0X54;
        bt[16]=0X72;
        bt[17]=0X6B;
        dataBytes.add(bt);

        // Twenty-two zero bytes and then the three bytes {0x00, 0xC0, 0x00} follow the header, so
        // every session starts with these three entries.
        byte[] firstBytes=new byte[22];
        for(int i=0;i<firstBytes.length;i++){
            firstBytes[i]=0x00;
        }
        dataBytes.add(firstBytes);

        byte[] nullBytes={0x00,(byte)0xC0,0x00};
        dataBytes.add(nullBytes);
        // Argument order matters: speed becomes Cacu's tempo, beat its numerator and tick its mom.
        Cacu(speed,beat,tick);

    }

    /**
     * 修改tick数
     *
     * @param type
     * @param fenzi
     * @param fenmu
     */
    public void updataTick(int type,int fenzi,int fenmu){
        // Requires that setTittle has already filled dataBytes. Rewrites header bytes 12 and 13 in
        // place from the low 16 bits of fenmu.
        dataBytes.get(0)[13]=(byte)fenmu;
        dataBytes.get(0)[12]=(byte)(fenmu>>8);
        // Recomputes tickPertime with type as tempo, fenzi as numerator and fenmu as tick count.
        Cacu(type,fenzi,fenmu);
    }

    /**
     * Sets tickPertime in ms per tick from tempo type, numerator fenzi and tick count mom; tempo 0
     * counts as 120 and fenzi 0 as 4. mom * 4 / fenzi is integer division before the float divide.
     */
    void Cacu(int type,int fenzi,int mom){
        float tickPerQuarter;
        if(type==0){
            type=120;
        }
        if(fenzi==0){
            fenzi=4;
        }
        if(mom!=0){
            // Example: type 120, fenzi 4, mom 120 gives 60000 / 120 = 500, then 120 * 4 / 4 = 120,
            // and 500 / 120 = 4.1666..., rounded up at six decimals to 4.166667.
            float tickPerMin=60000.0F / type;
            tickPerQuarter=tickPerMin / (mom * 4 / fenzi);
            BigDecimal temp=new BigDecimal(tickPerQuarter);
            BigDecimal rel=temp.setScale(6,RoundingMode.UP);
            tickPertime=rel.floatValue();
        }else{
            // With no tick count it falls back to the same value the tempo-120, tick-120 case
            // gives.
            tickPertime=4.166667F;
        }
    }

    /**
     * In access mode, or with a Consumer still running after the link dropped, it stops the
     * Consumer. Otherwise it closes the serial port, releases the USB interface and ends the
     * reader loop through mReceive.
     */
    public void destrory(){
        if(BTAutoConnService.accessMode||zhuangtai!=0){
            zhuangtai=0;
            // Wakes a Consumer blocked in queue.wait so it sees zhuangtai 0 and leaves its loop;
            // the interrupt also ends a wait.
            synchronized(BTAutoConnService.queue){BTAutoConnService.queue.notifyAll();}
            ELFLog.i(TAG,"destory()->mConsumer:"+mConsumer);
            if(mConsumer!=null){
                mConsumer.interrupt();
                mConsumer=null;
            }
        }else{
            onPause();
            setAdbInterface(null,null);
            mReceive=false;
        }

        // The receiver is dropped on every destrory, including the one mUsbReceiver runs on
        // detach, so a later attach is only seen after registering again.
        if(hasBoardcast&&Context!=null){
            Context.unregisterReceiver(mUsbReceiver);
            hasBoardcast=false;
        }
    }

    @Deprecated
    public void clean(){
    }

    /**
     * 开始按钮
     *
     * @return
     */
    public boolean clickStart(){
        // Access mode starts a fresh Consumer, setting zhuangtai first so its loop runs. Otherwise
        // it drops any recorded events after the three header entries and, if no serial port is
        // open, tries to connect; with a port already open it just returns true.
        ELFLog.i(TAG,"clickStart:"+BTAutoConnService.accessMode);
        if(BTAutoConnService.accessMode){
            zhuangtai=1;
            time_start=System.currentTimeMillis();
            mConsumer=new Consumer();
            mConsumer.start();
        }else{
            // Needs at least three entries from setTittle; otherwise get throws.
            if(dataBytes!=null){
                byte[] bt1=dataBytes.get(0);
                byte[] bt2=dataBytes.get(1);
                byte[] bt3=dataBytes.get(2);
                dataBytes.clear();
                dataBytes.add(bt1);
                dataBytes.add(bt2);
                dataBytes.add(bt3);
            }
            if(sDriver==null){
               // The non-short-circuit | runs isElePianoConn even when start() succeeds, so both
               // paths are tried.
               return  start()|isElePianoConn();
            }
        }
        return true;
    }


    /**
     * Maps choices 1 to 6 to a one-byte command (any other choice sends 0), writes it, and gives a
     * date_Thread 100 ms to read one reply byte. A reply still 0 after the wait returns -6;
     * otherwise the byte read is returned.
     */
    private byte TurningState(int choose){
        byte[] readBytes=null;
        byte command=0;
        switch(choose){
            case 1:
                command=(byte)0xE1;
                break;
            case 2:
                command=(byte)0xE2;
                break;
            case 3:
                command=(byte)0xE6;
                break;
            case 4:
                command=(byte)0xE4;
                break;
            case 5:
                command=(byte)0xE7;
                break;
            case 6:
                command=(byte)0xE9;
                break;
            default:
                break;
        }
        try{
            readBytes=new byte[1];
            mOutputStream.write(command);
            // The reader fills readBytes in place; the sleep is the only sync before the array is
            // checked.
            new date_Thread(readBytes).start();
            Thread.sleep(100);
            if(readBytes[0]==0){
                return -6;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return readBytes[0];

    }


    /**
     * Blocking one-shot read into the caller's array, run on its own thread so TurningState can
     * time out.
     */
    class date_Thread extends Thread{
        byte[] chargeComplet;
        public date_Thread(byte[] chargeComplet){
            this.chargeComplet=chargeComplet;
        }
        @Override
        public void run(){
            super.run();
            try{
                mInputStream.read(chargeComplet);
            }catch(IOException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Only toggles the static reloadSerialPort flag, shared by all instances; suspend sets it back
     * to true.
     */
    public void Gcontinue(){
        reloadSerialPort=false;
    }

    public void suspend(){
        reloadSerialPort=true;
    }


    /**
     * Acts only in exam mode. In access mode it first stops the Consumer so no more events join
     * examList; then toExamData moves the events into dataBytes, and on mHandler's thread DataOut
     * and Classification process dataBytes and the result goes to cans1.
     */
    public void clickStop(){
        if(BTAutoConnService.accessMode){
            if(TYPE==EXAM_MODE){
                zhuangtai=0;
                synchronized(BTAutoConnService.queue){
                    ELFLog.i(TAG,"get obj lock");
                    BTAutoConnService.queue.notifyAll();
                }
                toExamData();
                mHandler.post(new Runnable(){
                    @Override
                    public void run(){
                        ELFLog.v(TAG,"clickStop:"+cans1);
                        if(cans1!=null){
                            new UIpractice().examination(
                                    new Classification(
                                            new DataOut().getData(dataBytes)).choose(),cans1);
                        }
                    }
                });
            }
        }else{
            if(TYPE==EXAM_MODE){
                toExamData();
                mHandler.post(new Runnable(){
                    @Override
                    public void run(){
                        if(cans1!=null){
                            new UIpractice().examination(
                                    new Classification(
                                            new DataOut().getData(dataBytes)).choose(),cans1);
                        }
                    }
                });
            }
        }
    }

    /**
     * Counts events not yet moved into dataBytes, so it drops to 0 after toExamData.
     */
    public int getMidiStreamSize(){
        return examList.size();
    }

    /**
     * Appends every stored exam event to dataBytes as delta time plus event, dropping byte 0 of
     * each event, then removes those events from examList. Byte 0 is the placeholder from Convert2Midi, or the first
     * byte of the 4-byte USB packet.
     */
    private void toExamData(){
        int k=0;
        for(;k < examList.size();k++){
            PracticeData temPracticeData=examList.get(k);
            int timeStamp=temPracticeData.getTimeStamp();
            byte []bytesTemp2;
            if(mIsPianoDev||BTAutoConnService.accessMode){
                bytesTemp2=Convert2Midi(temPracticeData.getBytes());//转化
            }else{
                bytesTemp2=temPracticeData.getBytes();
            }
            byte []time=intToByte(timeStamp);//时间戳转化
            // Example: timestamp 200 encodes to {0x81, 0x48}; event {0x00, 0x90, 0x3C, 0x32} loses
            // byte 0, giving the 5-byte record {0x81, 0x48, 0x90, 0x3C, 0x32}.
            byte timeBytes[]=new byte[time.length+bytesTemp2.length-1];
            int i=0;
            for(;i < time.length;i++){
                timeBytes[i]=time[i];
            }
            for(int j=1;j < bytesTemp2.length;j++){
                timeBytes[i]=bytesTemp2[j];
                i++;
            }
            dataBytes.add(timeBytes);
        }
        // Removes exactly the k entries processed, so anything added after the loop ended waits
        // for the next call.
        examList.subList(0,k).clear();
    }

    /**
     * Hex dump that skips byte 0. Adding 0x100 makes every value three hex digits and substring(1)
     * keeps the last two, so 0x0A becomes "10a" and then "0a ".
     */
    public String getHexString(byte[] b){
        String result="";
        for(int i=1;i < b.length;i++){
            result+=Integer.toString((b[i]&0xFF)+0x100,16).substring(1)+" ";
        }
        return result;
    }

    public void printString(byte[] bytes){
        String temp="";
        for(int i=0;i < bytes.length;i++){
            temp+=bytes[i]+" ";
        }
    }

    /**
     * Elapsed ms minus autoConnectTime, divided by tickPertime and truncated to int; every caller
     * passes 0 for autoConnectTime.
     */
    public int getTime(long earlier,long current,long autoConnectTime){
        int time=(int)((current-earlier-autoConnectTime)/tickPertime);
        return time;
    }

    /**
     * Encodes a non-negative value as 7-bit groups, most significant first, with 0x80 set on all
     * but the last byte. Example: 200 splits into 72 and 1, giving {0x81, 0x48}. Values under 128
     * still yield two bytes: 5 gives {0x80, 0x05}.
     */
    public byte[] intToByte(int data){
        byte []timeTemp=new byte[10];
        byte []time;
        int cnt=0;
        while(true){
            int temp=data%128;
            timeTemp[cnt]=(byte)temp;
            data/=128;
            if(data>=128){
                cnt++;
            }else{
                cnt++;
                timeTemp[cnt]=(byte)data;
                break;
            }
        }
        // timeTemp holds the groups low first, so they are copied out in reverse, with the lowest
        // group last and without the flag bit.
        int i=0;
        time=new byte[cnt+1];
        while(cnt>0){
            time[i]=(byte)(timeTemp[cnt]|0x80);
            cnt--;
            i++;
        }
        time[i]=timeTemp[0];
        return time;
    }


    /**
     * Expands one serial key byte into a 4-byte event whose byte 0 is a placeholder that
     * toExamData drops.
     */
    private byte[] Convert2Midi(byte []bytesTemp){

        byte []bytes2;
        bytes2=new byte[4];
        bytes2[0]=0x00;//时间戳
        int record=bytesTemp[0]&0x80;
        System.out.println("******: "+record);
        // High bit clear gives status 0x80 with velocity 0; high bit set gives 0x90 with velocity
        // 50, the MIDI note-off and note-on statuses.
        if(record==0){
            bytes2[1]=(byte)0x80;
            bytes2[3]=0;
        }else{
            bytes2[1]=(byte)0x90;
            bytes2[3]=50;
        }
        // Note is the low 7 bits plus 20, the same offset the game path uses; 0xA8 gives 0x28 + 20
        // = 0x3C.
        bytes2[2]=(byte)(bytesTemp[0]&0x7F);
        bytes2[2]+=20;
        return bytes2;
    }

    /**
     * Returns the first interface with class 1, subclass 3 and at least two endpoints, recording
     * the device in mDevice; null means no match. Callers treat a thrown exception as a reason to
     * replug the cable.
     */
    private UsbInterface findAdbInterface(UsbDevice device) throws Exception{
        int count=device.getInterfaceCount();
        for(int i=0;i < count;i++){
            UsbInterface intf=device.getInterface(i);
            if(intf.getInterfaceClass()==1&&intf.getInterfaceSubclass()==3
                    &&intf.getEndpointCount()>=2){
                mDevice=device;
                return intf;
            }
        }
        return null;
    }

    /**
     * Always releases and closes any current connection first, so (null, null) just tears it down.
     * For a device it opens and claims intf, returning true only on success.
     */
    private boolean setAdbInterface(UsbDevice device,UsbInterface intf){
        boolean result=false;
        if(mUsbDeviceConn!=null){
            if(mInterface!=null){
                mUsbDeviceConn.releaseInterface(mInterface); //取消独占接口
                mInterface=null;
            }
            mUsbDeviceConn.close(); //关闭打开的设备
            mDevice=null;
            mUsbDeviceConn=null;
        }
        if(device!=null&&intf!=null){
            // Without permission it only asks for it on mHandler and returns false; the grant
            // arrives later as ACTION_USB_PERMISSION.
            if(!mUsbManager.hasPermission(device)){
                mDevice=device;
                mHandler.post(new Runnable(){
                    @Override
                    public void run(){
                        mUsbManager.requestPermission(mDevice,mPermissionIntent);
                    }
                });
            }
            else{
                try{
                    mUsbDeviceConn=mUsbManager.openDevice(device); //打开该设备
                }catch(Exception e){

                }
                if(mUsbDeviceConn!=null){
                    // force is true, so Android detaches any kernel driver bound to the interface
                    // before claiming it.
                    if(mUsbDeviceConn.claimInterface(intf,true)) //启动独占
                    {
                        mInterface=intf;
                        findEndPoint(intf);  //寻找端点
                        result=true;
                    }else{
                        mUsbDeviceConn.close();
                        Log.e(TAG,"数据接收已停止 setadb");
                    }
                }
            }
        }

        return result;
    }


    /**
     * Picks the bulk endpoints of intf, where a later one of the same direction replaces an
     * earlier one, and throws IllegalArgumentException unless both directions are found; it needs
     * mUsbDeviceConn already open.
     */
    public void findEndPoint(UsbInterface intf){
        UsbEndpoint epOut=null;
        UsbEndpoint epIn=null;
        for(int i=0;i < intf.getEndpointCount();i++){
            UsbEndpoint ep=intf.getEndpoint(i);
            if(ep.getType()==UsbConstants.USB_ENDPOINT_XFER_BULK){
                if(ep.getDirection()==UsbConstants.USB_DIR_OUT){
                    epOut=ep;
                }else{
                    epIn=ep;
                }
            }
        }
        if(epOut==null||epIn==null){
            throw new IllegalArgumentException("not all endpoints found");
        }
        mEndpointOut=epOut;
        mEndpointIn=epIn;

        // MidiLedCtrl gets the same connection and OUT endpoint, so it writes through the link
        // this class opens.
        MidiLedCtrl.getInstance().set(mUsbDeviceConn,mEndpointOut);
    }

    /**
     * Called when permission for a non-serial device is granted. Returns false, after a toast
     * where shown, if opening, finding the interface or claiming fails; on success it resets the
     * header and timer and starts a new ReadMidiPracticeThread.
     */
    private boolean startElePiano(UsbDevice usbDevice){
        boolean res=true;
        UsbInterface intf=null;
        // initElePianoConn may open some device, but setAdbInterface(null, null) right after
        // releases it, so only usbDevice ends up open.
        initElePianoConn();
        setAdbInterface(null,null);
        try{
            intf=findAdbInterface(usbDevice);
            mUsbDeviceConn=mUsbManager.openDevice(usbDevice);
        }catch(Exception e){
            new ToastRectView(this.Context,"请重新插拔MIDI线！");
            return false;
        }
        if(mUsbDeviceConn!=null&&intf!=null){
            if(mUsbDeviceConn.claimInterface(intf,true)) //启动独占
            {
                mInterface=intf;
                findEndPoint(intf);  //寻找端点
            }else{
                mUsbDeviceConn.close();
                Log.e(TAG,"数据接收已停止 musbreceiver");
                return false;
            }
        }
        else{
            new ToastRectView(this.Context,"请重新插拔MIDI线！");
            return false;
        }
        // Requires dataBytes with its three header entries; game mode has no dataBytes and so
        // returns false here.
        if(mUsbDeviceConn!=null&&mEndpointIn!=null&&dataBytes!=null){
            byte[] bt1=dataBytes.get(0);
            byte[] bt2=dataBytes.get(1);
            byte[] bt3=dataBytes.get(2);
            dataBytes.clear();
            dataBytes.add(bt1);
            dataBytes.add(bt2);
            dataBytes.add(bt3);
            if(mRpThread!=null){
                mRpThread=null;
            }
            time_start=System.currentTimeMillis();
            mRpThread=new ReadMidiPracticeThread(mUsbDeviceConn,mEndpointIn);
            mRpThread.start();
        }else{
            return false;
        }
        return res;
    }


    /**
     * Every action first reads EXTRA_DEVICE into mDevice. Attach starts the serial scan or claims
     * the interface; detach shows the dialog and runs destrory, which also unregisters this
     * receiver; a permission answer starts the matching path or shows the dialog when denied.
     */
    BroadcastReceiver mUsbReceiver=new BroadcastReceiver(){
        @Override
        public void onReceive(Context context,Intent intent){
            String action=intent.getAction();
            mDevice=(UsbDevice)intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            // 1659 and 8963 are the same id pair as 0x67B and 0x2303 in loading, so this marks the
            // serial device.
            if(mDevice.getVendorId()==1659&&mDevice.getProductId()==8963){
                mIsPianoDev=true;
            }
            if(UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)){
                if(mIsPianoDev){
                    loading();
                }else{
                    UsbInterface intf=null;
                    try{
                        intf=findAdbInterface(mDevice);
                        if(intf==null){
                            return;
                        }
                    }catch(Exception e){

                        return;
                    }
                    setAdbInterface(mDevice,intf);   //启动该USB接口
                }
            }else if(UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)){//说明USB线被拔掉
                shutdown_dialog(context);
                if(isStart){
                    shutdown_dialog(context);
                }
                // mIsPianoDev is cleared after destrory, so that call still sees the serial flag
                // as it was.
                destrory();
                mIsPianoDev=false;
            }else if(ACTION_USB_PERMISSION.equals(action)){// 判断一下是否获得连接授权
                synchronized(this){
                    // A missing EXTRA_PERMISSION_GRANTED extra counts as granted because of the
                    // default true.
                    if(intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED,true)){
                        if(mDevice!=null){
                            if(mIsPianoDev){
                                if(mDevice.getVendorId()==1659&&mDevice.getProductId()==8963){
                                    final List<UsbSerialDriver> drivers=UsbSerialProber.probeSingleDevice(mUsbManager,mDevice);

                                    if(!drivers.isEmpty()){
                                        for(UsbSerialDriver driver : drivers){
                                            ELFLog.d(TAG," +++ "+driver);
                                            start(driver);
                                        }
                                    }
                                }
                            }else{
                                startElePiano(mDevice);
                            }

                        }
                    }else{
                        ELFLog.d(TAG,"取消 permission denied for device "+mDevice);
                        shutdown_dialog(context);
                    }
                }
            }
        }
    };


    private boolean isStart=false;


    /**
     * 创建子线程读取USB的传输的信息
     */
    public class ReadMidiPracticeThread extends Thread{
        int TIMEOUT=0;
        byte status=-1;
        int num=0;
        UsbDeviceConnection connection;
        UsbEndpoint endpoint;
        ByteBuffer buffer;
        UsbRequest request;
        private QueueArray queueArray;


        /**
         * Sets the shared mPacketSize, turns mReceive on and replaces the outer uiGame, so
         * constructing a reader affects the whole Connection. The buffer holds one max packet plus
         * two bytes.
         */
        public ReadMidiPracticeThread(UsbDeviceConnection connection,UsbEndpoint endpoint){
            this.connection=connection;
            this.endpoint=endpoint;
            mPacketSize=endpoint.getMaxPacketSize();
            buffer=ByteBuffer.allocate(mPacketSize+2);
            mDif=new Vector<String>();
            request=new UsbRequest();
            request.initialize(connection,endpoint);
            mReceive=true;
            num=0;
            sMThreadCount=0;
            // This queue shadows the outer queueArray field and lives only as long as this reader.
            queueArray=new QueueArray(100);
            uiGame=new UIGame();
        }

        @Override
        public void run(){
            // Each pass queues one bulk read and blocks in requestWait, so the loop checks
            // mReceive only between packets.
            while(mReceive){
                buffer.clear();
                byte message_bytes[]=new byte[4];
                int received;
                request.queue(buffer,mPacketSize); // 请求接收读取数据
                // Blocks until the queued transfer completes, which moves the position past the
                // bytes read; the packet is then read from the start. Any other result ends the thread.
                if(connection.requestWait()==request){//不断接收数据
                    received=buffer.position();
                    buffer.position(0);
                }else{
                    System.out.println("requestWait failed, exiting"); //接收错误
                    return;
                }

                long time_end=System.currentTimeMillis();
                byte cmd=buffer.get(0);

                // The packet is read as 4-byte groups; only a first group whose byte 1 has high
                // nibble 9 or 8 (note on or off) is handled, other packets are skipped and
                // time_start stays put.
                int type=(int)(buffer.get(1)>>4)&0xF;
                if(type==9||type==8){
                    buffer.get(message_bytes);
                    System.out.println(getHexString(message_bytes));
                    num++;//计音符数
                    int timeStamp=getTime(time_start,time_end,0);
                    PracticeData temPracticeData=new PracticeData();
                    temPracticeData.setBytes(message_bytes);
                    temPracticeData.setTimeStamp(timeStamp);
                    queueArray.enqueue(temPracticeData);
                    if(TYPE==EXAM_MODE){
                        examList.add(temPracticeData);
                        cans1.noteLength+=1;//计总的音符数
                    }
                    // Later groups count only if byte 0 matches the first group's; they get
                    // timestamp 0 as they came in the same packet. i < received - 3 keeps i + 3
                    // inside the data, so a 12-byte packet checks i = 4 and 8.
                    for(int i=4;i < received-3;i+=4){
                        type=(int)(buffer.get(i+1)>>4)&0xF;
                        if((type==9||type==8)&&(buffer.get(i)==cmd)){
                            System.out.println("串行数据添加");
                            buffer.position(i);
                            byte[] bytesTemp=new byte[4];
                            buffer.get(bytesTemp,0,4);
                            PracticeData temPracticeData1=new PracticeData();
                            temPracticeData1.setBytes(bytesTemp);
                            temPracticeData1.setTimeStamp(0);
                            if(TYPE==EXAM_MODE){
                                examList.add(temPracticeData1);
                                cans1.noteLength+=1;//计总的音符数
                            }
                            queueArray.enqueue(temPracticeData1);
                            num++;
                        }

                    }
                    // Non-exam modes post a drain of queueArray to mHandler; the drain stops once
                    // mReceive turns false.
                    if(TYPE==PRACTICE_MODE){
                        mHandler.post(new Runnable(){
                            @Override
                            public void run(){
                                while(mReceive&&queueArray.size()!=0){
                                    System.out.println("练习模式");
                                    PracticeData temPracticeData=queueArray.dequeue();
                                    practice(temPracticeData.getBytes(),cans,temPracticeData.getTimeStamp());
                                }
                            }
                        });
                    }else if(TYPE==GAME_MODE){
                        mHandler.post(new Runnable(){
                            @Override
                            public void run(){
                                while(mReceive&&queueArray.size()!=0){
                                    PracticeData temPracticeData=queueArray.dequeue();
                                    byte bytes[]=temPracticeData.getBytes();
                                    // Key is the low 7 bits of byte 2 without the +20 the serial
                                    // path adds; isDown gives 0 for a press.
                                    uiGame.postInt((int)bytes[2]&0x7F,
                                            isDown(bytes));
                                }
                            }
                        });
                    }else if(TYPE==5){
                        mHandler.post(new Runnable(){
                            @Override
                            public void run(){
                                while(mReceive&&queueArray.size()!=0){
                                    PracticeData temPracticeData=queueArray.dequeue();
                                    play(temPracticeData.getBytes(),cansGeneral,temPracticeData.getTimeStamp());
                                }
                            }
                        });
                    }//end check type
                    // Only note packets move time_start, so the next timestamp is measured from
                    // this packet.
                    time_start=time_end;
                    cnt++;
                }//end check range of message
                try{
                    getHexString(message_bytes);
                }catch(Exception e){
                    e.printStackTrace();
                }
                byte btCommand=buffer.get(0);
            }
            ELFLog.e(TAG,"练习接受函数已经停止");
            connection.close();
        }
    }


    /**
     * Returns 0 only when byte 1 has high nibble 9 and velocity byte 3 is nonzero, else 1.
     * Example: {0x09, 0x90, 0x3C, 0x40} gives 0; the same with velocity 0 gives 1, as does any
     * 0x80 status.
     */
    public int isDown(byte []bytes){
        int lidu=1;
        int type=(int)(bytes[1]>>4)&0xF;
        if(type==9){
            if(bytes[3]!=0){
                lidu=0;
            }
        }
        return lidu;
    }


    /**
     * 处理数据，displayView
     *
     * @param bytes
     */
    public void practice(byte []bytes,practice_Panel cans,int timeStamp){
        // Reads the last three bytes: velocity last, note next. Nonzero velocity sends state 1 and
        // zero sends state 2; it needs at least three bytes.
        int len=bytes.length;
        int lidu=(int)bytes[len-1];
        int yinse=(int)bytes[len-2];
        int type=(int)(bytes[len-3]>>4)&0xF;
        if(lidu!=0){
            if(lidu!=0){
                cans.practice(yinse,timeStamp,1);
            }else if(lidu==0){
                cans.practice(yinse,timeStamp,2);
            }
        }else{
            if(lidu==0){
                cans.practice(yinse,timeStamp,2);
            }
        }
    }

    /**
     * 处理数据，displayView
     *
     * @param bytes
     */
    public void play(byte []bytes,General_Panel cans,int timeStamp){
        // Same decoding as practice, sent to a General_Panel instead.
        int len=bytes.length;
        int lidu=(int)bytes[len-1];
        int yinse=(int)bytes[len-2];
        int type=(int)(bytes[len-3]>>4)&0xF;
        if(lidu!=0){
            if(lidu!=0){
                cans.play(yinse,timeStamp,1);
            }else if(lidu==0){
                cans.play(yinse,timeStamp,2);
            }
        }else{
            if(lidu==0){
                cans.play(yinse,timeStamp,2);
            }
        }
    }

    /**
     * 处理数据
     *
     * @param bytesData
     */

    public void examination(Vector<ArrayList<int[]>> bytesData,exam_Panel cans){
        cans.examination(bytesData);
    }

    /**
     * 判断是否接入钢琴
     *
     * @return result
     */
    public boolean isElePianoConn(){
        // Finds and claims the first attached device with a matching interface; if a connection
        // and IN endpoint result it resets dataBytes to its header, restarts the timer and starts
        // a new reader for TYPE 1 to 5, returning true.
        boolean result=true;
        initElePianoConn();
        if(mUsbDeviceConn!=null&&mEndpointIn!=null){
            if(dataBytes!=null){
                byte[] bt1=dataBytes.get(0);
                byte[] bt2=dataBytes.get(1);
                byte[] bt3=dataBytes.get(2);
                dataBytes.clear();
                dataBytes.add(bt1);
                dataBytes.add(bt2);
                dataBytes.add(bt3);
            }
            time_start=System.currentTimeMillis();
            // Both branches do the same thing, so any mode from 1 to 5 starts a reader; TYPE 0
            // starts none but still returns true.
            if(TYPE==PRACTICE_MODE||TYPE==GAME_MODE||TYPE==5){
                if(mRpThread!=null){
                    mRpThread=null;
                }
                mRpThread=new ReadMidiPracticeThread(mUsbDeviceConn,mEndpointIn);
                mRpThread.start();
            }else if(TYPE==EXAM_MODE||TYPE==PLAYVS_MODE){
                if(mRpThread!=null){
                    mRpThread=null;
                }
                mRpThread=new ReadMidiPracticeThread(mUsbDeviceConn,mEndpointIn);
                mRpThread.start();
            }
        }else{
            result=false;
        }
        return result;
    }

    /**
     * Drops any current link and scans all attached devices from scratch.
     */
    private void initElePianoConn(){
        setAdbInterface(null,null);
        establishConnection();
    }

    /**
     * Takes the first device whose interface setAdbInterface claims. A null interface just fails
     * that device and the scan goes on; an exception from findAdbInterface shows a toast and ends
     * the scan.
     */
    private void establishConnection(){
        for(UsbDevice device : mUsbManager.getDeviceList().values()){

            UsbInterface intf=null;
            try{
                intf=findAdbInterface(device);
            }catch(Exception e){
                new ToastRectView(this.Context,"请重新插拔MIDI线！");
                return;
            }
            if(setAdbInterface(device,intf))  //启动该USB接口
            {
                mDevice=device; //记录该可用设备
                break;
            }
        }
    }

    /**
     * Consumer for access mode: reads the byte arrays that BTAutoConnService.queue holds and
     * dispatches them by TYPE like updateReceivedData, while zhuangtai stays nonzero.
     */
    private class Consumer extends Thread{

        byte[]                 buff;
        long                   interval;

        private Consumer(){
            ELFLog.i(TAG,"Consumer are ready:"+zhuangtai);
        }

        @Override
        public void run(){
            // Drops anything queued before this session started.
            BTAutoConnService.queue.clear();
            while(zhuangtai!=0){

                // Poll and wait share the queue's monitor, so notifyAll from destrory or clickStop
                // wakes the wait.
                synchronized(BTAutoConnService.queue){
                    // 每处理完一包数据后重新检查状态
                    if((buff=BTAutoConnService.queue.poll())!=null){
                        ELFLog.i(TAG,"Consumer:"+getName().hashCode()+"fetch-data:"+buff+
                                "["+(System.currentTimeMillis()-interval)+"ms],type:"+TYPE);
                        for(int i=0;i < buff.length;i++){
                            final byte []bytesw={buff[i]};

                            if((bytesw[0]&0xFF)<0xF0){//过滤非音符的数据
                                long time_end=System.currentTimeMillis();
                                final int timeStamp=getTime(time_start,time_end,0);
                                if(TYPE==PRACTICE_MODE&&uIpractice!=null){
                                    mHandler.post(new Runnable(){
                                        @Override
                                        public void run(){
                                            ELFLog.i(TAG,"uIpractice.practice-1");
                                            uIpractice.practice(bytesw,cans,timeStamp);
                                            ELFLog.i(TAG,"uIpractice.practice-2");
                                        }
                                    });
                                }else if(TYPE==EXAM_MODE){
                                    PracticeData temPracticeData=new PracticeData();
                                    temPracticeData.setBytes(bytesw);
                                    temPracticeData.setTimeStamp(timeStamp);
                                    examList.add(temPracticeData);
                                }else if(TYPE==GAME_MODE&&uiGame!=null){
                                    int type=(int)bytesw[0]&0x7F;type+=20;
                                    int fla=0;
                                    if((bytesw[0]&0x80)==0){fla=1;}
                                    uiGame.postInt(type,fla);
                                }else if(TYPE==5&&uIpractice!=null){
                                    mHandler.post(new Runnable(){
                                        @Override
                                        public void run(){
                                            uIpractice.play(bytesw,cansGeneral,timeStamp);
                                        }
                                    });
                                }else{
                                    ELFLog.e(TAG,"illegal params:"+TYPE+","+uIpractice);
                                }
                                time_start=time_end;
                            }
                        }
                        // After a packet it polls again at once and only waits when the queue is
                        // empty.
                        continue;
                    }
                    try{
                        // Records when waiting began; the fetch log prints the gap to the next
                        // packet.
                        interval=System.currentTimeMillis();
                        BTAutoConnService.queue.wait();
                        // A wake-up with zhuangtai 0 ends the loop; otherwise it goes back to
                        // polling.
                        if(zhuangtai==0)break;
                    }catch(InterruptedException e){
                        ELFLog.w(TAG,"wait-notify(All) break");
                        break;
                    }
                }//endSync
            }
            ELFLog.d(TAG,"Consumer"+getName().hashCode()+" is over");
        }
    }
}

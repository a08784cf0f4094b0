package fxyy.fjnuit.Activity;

// Resource ID constants for menus, launcher icons, raw media files and strings.
public final class R {

    public static final class menu {
        public static final int bt_menu=0x7f0f0000;
        // aapt resource value: 0x7f0f0000

        public static final int gameimitation_main=0x7f0f0001;
        // aapt resource value: 0x7f0f0001

        public static final int main=0x7f0f0002;
        // aapt resource value: 0x7f0f0002

    }

    public static final class mipmap {
        public static final int ic_launcher=0x7f030000;
        // aapt resource value: 0x7f030000

    }

    public static final class raw {
        public static final int bass_a1=0x7f070000;
        // aapt resource value: 0x7f070000

        public static final int bass_d=0x7f070001;
        // aapt resource value: 0x7f070001

        public static final int bass_e1=0x7f070002;
        // aapt resource value: 0x7f070002

        public static final int bass_g=0x7f070003;
        // aapt resource value: 0x7f070003

        public static final int beep=0x7f070004;
        // aapt resource value: 0x7f070004

        public static final int bulletsound1=0x7f070005;
        // aapt resource value: 0x7f070005

        public static final int cellon_a=0x7f070006;
        // aapt resource value: 0x7f070006

        public static final int cellon_c=0x7f070007;
        // aapt resource value: 0x7f070007

        public static final int cellon_d=0x7f070008;
        // aapt resource value: 0x7f070008

        public static final int cellon_g=0x7f070009;
        // aapt resource value: 0x7f070009

        public static final int classguitar_a=0x7f07000a;
        // aapt resource value: 0x7f07000a

        public static final int classguitar_b=0x7f07000b;
        // aapt resource value: 0x7f07000b

        public static final int classguitar_d=0x7f07000c;
        // aapt resource value: 0x7f07000c

        public static final int classguitar_e=0x7f07000d;
        // aapt resource value: 0x7f07000d

        public static final int classguitar_e1=0x7f07000e;
        // aapt resource value: 0x7f07000e

        public static final int classguitar_g=0x7f07000f;
        // aapt resource value: 0x7f07000f

        public static final int erhu_d1=0x7f070010;
        // aapt resource value: 0x7f070010

        public static final int erhu_d2=0x7f070011;
        // aapt resource value: 0x7f070011

        public static final int error=0x7f070012;
        // aapt resource value: 0x7f070012

        public static final int gamepurchase_result=0x7f070013;
        // aapt resource value: 0x7f070013

        public static final int gamepurchase_shoping=0x7f070014;
        // aapt resource value: 0x7f070014

        public static final int gamestart=0x7f070015;
        // aapt resource value: 0x7f070015

        public static final int gzxian_1_1=0x7f070016;
        // aapt resource value: 0x7f070016

        public static final int gzxian_1_2=0x7f070017;
        // aapt resource value: 0x7f070017

        public static final int gzxian_1_3=0x7f070018;
        // aapt resource value: 0x7f070018

        public static final int gzxian_1_5=0x7f070019;
        // aapt resource value: 0x7f070019

        public static final int gzxian_1_6=0x7f07001a;
        // aapt resource value: 0x7f07001a

        public static final int gzxian_2_1=0x7f07001b;
        // aapt resource value: 0x7f07001b

        public static final int gzxian_2_2=0x7f07001c;
        // aapt resource value: 0x7f07001c

        public static final int gzxian_2_3=0x7f07001d;
        // aapt resource value: 0x7f07001d

        public static final int gzxian_2_5=0x7f07001e;
        // aapt resource value: 0x7f07001e

        public static final int gzxian_2_6=0x7f07001f;
        // aapt resource value: 0x7f07001f

        public static final int gzxian_3_1=0x7f070020;
        // aapt resource value: 0x7f070020

        public static final int gzxian_3_2=0x7f070021;
        // aapt resource value: 0x7f070021

        public static final int gzxian_3_3=0x7f070022;
        // aapt resource value: 0x7f070022

        public static final int gzxian_3_5=0x7f070023;
        // aapt resource value: 0x7f070023

        public static final int gzxian_3_6=0x7f070024;
        // aapt resource value: 0x7f070024

        public static final int gzxian_4_1=0x7f070025;
        // aapt resource value: 0x7f070025

        public static final int gzxian_4_2=0x7f070026;
        // aapt resource value: 0x7f070026

        public static final int gzxian_4_3=0x7f070027;
        // aapt resource value: 0x7f070027

        public static final int gzxian_4_5=0x7f070028;
        // aapt resource value: 0x7f070028

        public static final int gzxian_4_6=0x7f070029;
        // aapt resource value: 0x7f070029

        public static final int gzxian_5_1=0x7f07002a;
        // aapt resource value: 0x7f07002a

        public static final int high=0x7f07002b;
        // aapt resource value: 0x7f07002b

        public static final int loquat_1=0x7f07002c;
        // aapt resource value: 0x7f07002c

        public static final int loquat_2=0x7f07002d;
        // aapt resource value: 0x7f07002d

        public static final int loquat_3=0x7f07002e;
        // aapt resource value: 0x7f07002e

        public static final int loquat_4=0x7f07002f;
        // aapt resource value: 0x7f07002f

        public static final int low=0x7f070030;
        // aapt resource value: 0x7f070030

        public static final int musicbook_backup=0x7f070031;
        // aapt resource value: 0x7f070031

        public static final int myguita_a=0x7f070032;
        // aapt resource value: 0x7f070032

        public static final int myguita_b=0x7f070033;
        // aapt resource value: 0x7f070033

        public static final int myguita_d=0x7f070034;
        // aapt resource value: 0x7f070034

        public static final int myguita_e=0x7f070035;
        // aapt resource value: 0x7f070035

        public static final int myguita_e1=0x7f070036;
        // aapt resource value: 0x7f070036

        public static final int myguita_g=0x7f070037;
        // aapt resource value: 0x7f070037

        public static final int readygo=0x7f070038;
        // aapt resource value: 0x7f070038

        public static final int reference_tone=0x7f070039;
        // aapt resource value: 0x7f070039

        public static final int rhythm_beat=0x7f07003a;
        // aapt resource value: 0x7f07003a

        public static final int right=0x7f07003b;
        // aapt resource value: 0x7f07003b

        public static final int score=0x7f07003c;
        // aapt resource value: 0x7f07003c

        public static final int singlisten=0x7f07003d;
        // aapt resource value: 0x7f07003d

        public static final int teachmaterial=0x7f07003e;
        // aapt resource value: 0x7f07003e

        public static final int text3utf8=0x7f07003f;
        // aapt resource value: 0x7f07003f

        public static final int text7utf8=0x7f070040;
        // aapt resource value: 0x7f070040

        public static final int textconnutf8=0x7f070041;
        // aapt resource value: 0x7f070041

        public static final int tone100=0x7f070042;
        // aapt resource value: 0x7f070042

        public static final int tone101=0x7f070043;
        // aapt resource value: 0x7f070043

        public static final int tone102=0x7f070044;
        // aapt resource value: 0x7f070044

        public static final int tone103=0x7f070045;
        // aapt resource value: 0x7f070045

        public static final int tone104=0x7f070046;
        // aapt resource value: 0x7f070046

        public static final int tone105=0x7f070047;
        // aapt resource value: 0x7f070047

        public static final int tone106=0x7f070048;
        // aapt resource value: 0x7f070048

        public static final int tone107=0x7f070049;
        // aapt resource value: 0x7f070049

        public static final int tone108=0x7f07004a;
        // aapt resource value: 0x7f07004a

        public static final int tone21=0x7f07004b;
        // aapt resource value: 0x7f07004b

        public static final int tone22=0x7f07004c;
        // aapt resource value: 0x7f07004c

        public static final int tone23=0x7f07004d;
        // aapt resource value: 0x7f07004d

        public static final int tone24=0x7f07004e;
        // aapt resource value: 0x7f07004e

        public static final int tone25=0x7f07004f;
        // aapt resource value: 0x7f07004f

        public static final int tone26=0x7f070050;
        // aapt resource value: 0x7f070050

        public static final int tone27=0x7f070051;
        // aapt resource value: 0x7f070051

        public static final int tone28=0x7f070052;
        // aapt resource value: 0x7f070052

        public static final int tone29=0x7f070053;
        // aapt resource value: 0x7f070053

        public static final int tone30=0x7f070054;
        // aapt resource value: 0x7f070054

        public static final int tone31=0x7f070055;
        // aapt resource value: 0x7f070055

        public static final int tone32=0x7f070056;
        // aapt resource value: 0x7f070056

        public static final int tone33=0x7f070057;
        // aapt resource value: 0x7f070057

        public static final int tone34=0x7f070058;
        // aapt resource value: 0x7f070058

        public static final int tone35=0x7f070059;
        // aapt resource value: 0x7f070059

        public static final int tone36=0x7f07005a;
        // aapt resource value: 0x7f07005a

        public static final int tone37=0x7f07005b;
        // aapt resource value: 0x7f07005b

        public static final int tone38=0x7f07005c;
        // aapt resource value: 0x7f07005c

        public static final int tone39=0x7f07005d;
        // aapt resource value: 0x7f07005d

        public static final int tone40=0x7f07005e;
        // aapt resource value: 0x7f07005e

        public static final int tone41=0x7f07005f;
        // aapt resource value: 0x7f07005f

        public static final int tone42=0x7f070060;
        // aapt resource value: 0x7f070060

        public static final int tone43=0x7f070061;
        // aapt resource value: 0x7f070061

        public static final int tone44=0x7f070062;
        // aapt resource value: 0x7f070062

        public static final int tone45=0x7f070063;
        // aapt resource value: 0x7f070063

        public static final int tone46=0x7f070064;
        // aapt resource value: 0x7f070064

        public static final int tone47=0x7f070065;
        // aapt resource value: 0x7f070065

        public static final int tone48=0x7f070066;
        // aapt resource value: 0x7f070066

        public static final int tone49=0x7f070067;
        // aapt resource value: 0x7f070067

        public static final int tone50=0x7f070068;
        // aapt resource value: 0x7f070068

        public static final int tone51=0x7f070069;
        // aapt resource value: 0x7f070069

        public static final int tone52=0x7f07006a;
        // aapt resource value: 0x7f07006a

        public static final int tone53=0x7f07006b;
        // aapt resource value: 0x7f07006b

        public static final int tone54=0x7f07006c;
        // aapt resource value: 0x7f07006c

        public static final int tone55=0x7f07006d;
        // aapt resource value: 0x7f07006d

        public static final int tone56=0x7f07006e;
        // aapt resource value: 0x7f07006e

        public static final int tone57=0x7f07006f;
        // aapt resource value: 0x7f07006f

        public static final int tone58=0x7f070070;
        // aapt resource value: 0x7f070070

        public static final int tone59=0x7f070071;
        // aapt resource value: 0x7f070071

        public static final int tone60=0x7f070072;
        // aapt resource value: 0x7f070072

        public static final int tone61=0x7f070073;
        // aapt resource value: 0x7f070073

        public static final int tone62=0x7f070074;
        // aapt resource value: 0x7f070074

        public static final int tone63=0x7f070075;
        // aapt resource value: 0x7f070075

        public static final int tone64=0x7f070076;
        // aapt resource value: 0x7f070076

        public static final int tone65=0x7f070077;
        // aapt resource value: 0x7f070077

        public static final int tone66=0x7f070078;
        // aapt resource value: 0x7f070078

        public static final int tone67=0x7f070079;
        // aapt resource value: 0x7f070079

        public static final int tone68=0x7f07007a;
        // aapt resource value: 0x7f07007a

        public static final int tone69=0x7f07007b;
        // aapt resource value: 0x7f07007b

        public static final int tone70=0x7f07007c;
        // aapt resource value: 0x7f07007c

        public static final int tone71=0x7f07007d;
        // aapt resource value: 0x7f07007d

        public static final int tone72=0x7f07007e;
        // aapt resource value: 0x7f07007e

        public static final int tone73=0x7f07007f;
        // aapt resource value: 0x7f07007f

        public static final int tone74=0x7f070080;
        // aapt resource value: 0x7f070080

        public static final int tone75=0x7f070081;
        // aapt resource value: 0x7f070081

        public static final int tone76=0x7f070082;
        // aapt resource value: 0x7f070082

        public static final int tone77=0x7f070083;
        // aapt resource value: 0x7f070083

        public static final int tone78=0x7f070084;
        // aapt resource value: 0x7f070084

        public static final int tone79=0x7f070085;
        // aapt resource value: 0x7f070085

        public static final int tone80=0x7f070086;
        // aapt resource value: 0x7f070086

        public static final int tone81=0x7f070087;
        // aapt resource value: 0x7f070087

        public static final int tone82=0x7f070088;
        // aapt resource value: 0x7f070088

        public static final int tone83=0x7f070089;
        // aapt resource value: 0x7f070089

        public static final int tone84=0x7f07008a;
        // aapt resource value: 0x7f07008a

        public static final int tone85=0x7f07008b;
        // aapt resource value: 0x7f07008b

        public static final int tone86=0x7f07008c;
        // aapt resource value: 0x7f07008c

        public static final int tone87=0x7f07008d;
        // aapt resource value: 0x7f07008d

        public static final int tone88=0x7f07008e;
        // aapt resource value: 0x7f07008e

        public static final int tone89=0x7f07008f;
        // aapt resource value: 0x7f07008f

        public static final int tone90=0x7f070090;
        // aapt resource value: 0x7f070090

        public static final int tone91=0x7f070091;
        // aapt resource value: 0x7f070091

        public static final int tone92=0x7f070092;
        // aapt resource value: 0x7f070092

        public static final int tone93=0x7f070093;
        // aapt resource value: 0x7f070093

        public static final int tone94=0x7f070094;
        // aapt resource value: 0x7f070094

        public static final int tone95=0x7f070095;
        // aapt resource value: 0x7f070095

        public static final int tone96=0x7f070096;
        // aapt resource value: 0x7f070096

        public static final int tone97=0x7f070097;
        // aapt resource value: 0x7f070097

        public static final int tone98=0x7f070098;
        // aapt resource value: 0x7f070098

        public static final int tone99=0x7f070099;
        // aapt resource value: 0x7f070099

        public static final int tong_48=0x7f07009a;
        // aapt resource value: 0x7f07009a

        public static final int tong_49=0x7f07009b;
        // aapt resource value: 0x7f07009b

        public static final int tong_50=0x7f07009c;
        // aapt resource value: 0x7f07009c

        public static final int tong_51=0x7f07009d;
        // aapt resource value: 0x7f07009d

        public static final int tong_52=0x7f07009e;
        // aapt resource value: 0x7f07009e

        public static final int tong_53=0x7f07009f;
        // aapt resource value: 0x7f07009f

        public static final int tong_54=0x7f0700a0;
        // aapt resource value: 0x7f0700a0

        public static final int tong_55=0x7f0700a1;
        // aapt resource value: 0x7f0700a1

        public static final int tong_56=0x7f0700a2;
        // aapt resource value: 0x7f0700a2

        public static final int tong_57=0x7f0700a3;
        // aapt resource value: 0x7f0700a3

        public static final int tong_58=0x7f0700a4;
        // aapt resource value: 0x7f0700a4

        public static final int tong_59=0x7f0700a5;
        // aapt resource value: 0x7f0700a5

        public static final int tong_60=0x7f0700a6;
        // aapt resource value: 0x7f0700a6

        public static final int tong_61=0x7f0700a7;
        // aapt resource value: 0x7f0700a7

        public static final int tong_62=0x7f0700a8;
        // aapt resource value: 0x7f0700a8

        public static final int tong_63=0x7f0700a9;
        // aapt resource value: 0x7f0700a9

        public static final int tong_64=0x7f0700aa;
        // aapt resource value: 0x7f0700aa

        public static final int tong_65=0x7f0700ab;
        // aapt resource value: 0x7f0700ab

        public static final int tong_66=0x7f0700ac;
        // aapt resource value: 0x7f0700ac

        public static final int tong_67=0x7f0700ad;
        // aapt resource value: 0x7f0700ad

        public static final int tong_68=0x7f0700ae;
        // aapt resource value: 0x7f0700ae

        public static final int tong_69=0x7f0700af;
        // aapt resource value: 0x7f0700af

        public static final int tong_70=0x7f0700b0;
        // aapt resource value: 0x7f0700b0

        public static final int tong_71=0x7f0700b1;
        // aapt resource value: 0x7f0700b1

        public static final int tong_72=0x7f0700b2;
        // aapt resource value: 0x7f0700b2

        public static final int tong_73=0x7f0700b3;
        // aapt resource value: 0x7f0700b3

        public static final int tong_74=0x7f0700b4;
        // aapt resource value: 0x7f0700b4

        public static final int tong_75=0x7f0700b5;
        // aapt resource value: 0x7f0700b5

        public static final int tong_76=0x7f0700b6;
        // aapt resource value: 0x7f0700b6

        public static final int tong_77=0x7f0700b7;
        // aapt resource value: 0x7f0700b7

        public static final int tong_78=0x7f0700b8;
        // aapt resource value: 0x7f0700b8

        public static final int tong_79=0x7f0700b9;
        // aapt resource value: 0x7f0700b9

        public static final int tong_80=0x7f0700ba;
        // aapt resource value: 0x7f0700ba

        public static final int tong_81=0x7f0700bb;
        // aapt resource value: 0x7f0700bb

        public static final int tong_82=0x7f0700bc;
        // aapt resource value: 0x7f0700bc

        public static final int tong_83=0x7f0700bd;
        // aapt resource value: 0x7f0700bd

        public static final int viola_a1=0x7f0700be;
        // aapt resource value: 0x7f0700be

        public static final int viola_c=0x7f0700bf;
        // aapt resource value: 0x7f0700bf

        public static final int viola_d1=0x7f0700c0;
        // aapt resource value: 0x7f0700c0

        public static final int viola_g=0x7f0700c1;
        // aapt resource value: 0x7f0700c1

        public static final int violin_a1=0x7f0700c2;
        // aapt resource value: 0x7f0700c2

        public static final int violin_d1=0x7f0700c3;
        // aapt resource value: 0x7f0700c3

        public static final int violin_e2=0x7f0700c4;
        // aapt resource value: 0x7f0700c4

        public static final int violin_g=0x7f0700c5;
        // aapt resource value: 0x7f0700c5

    }

    public static final class string {
        public static final int About=0x7f0c0041;
        // aapt resource value: 0x7f0c0041

        public static final int BrightnessSettings=0x7f0c0038;
        // aapt resource value: 0x7f0c0038

        public static final int CloudBackup=0x7f0c003a;
        // aapt resource value: 0x7f0c003a

        public static final int DataRecovery=0x7f0c003c;
        // aapt resource value: 0x7f0c003c

        public static final int DataTransfer=0x7f0c0042;
        // aapt resource value: 0x7f0c0042

        public static final int EyeProtectionAlarmClock=0x7f0c003b;
        // aapt resource value: 0x7f0c003b

        public static final int FeedBack=0x7f0c0043;
        // aapt resource value: 0x7f0c0043

        public static final int HelpVideo=0x7f0c003f;
        // aapt resource value: 0x7f0c003f

        public static final int NetworkSettings=0x7f0c003e;
        // aapt resource value: 0x7f0c003e

        public static final int OfficerNetwork=0x7f0c0044;
        // aapt resource value: 0x7f0c0044

        public static final int ScoreSet=0x7f0c003d;
        // aapt resource value: 0x7f0c003d

        public static final int SetBackground=0x7f0c0039;
        // aapt resource value: 0x7f0c0039

        public static final int Sex=0x7f0c0029;
        // aapt resource value: 0x7f0c0029

        public static final int StavesUpdate=0x7f0c0047;
        // aapt resource value: 0x7f0c0047

        public static final int UpdateTheme=0x7f0c0045;
        // aapt resource value: 0x7f0c0045

        public static final int UserInfo=0x7f0c0040;
        // aapt resource value: 0x7f0c0040

        public static final int VersionUpdate=0x7f0c0046;
        // aapt resource value: 0x7f0c0046

        public static final int about=0x7f0c0069;
        // aapt resource value: 0x7f0c0069

        public static final int appName=0x7f0c0009;
        // aapt resource value: 0x7f0c0009

        public static final int app_name=0x7f0c0018;
        // aapt resource value: 0x7f0c0018

        public static final int authenticationNeedWifi=0x7f0c0060;
        // aapt resource value: 0x7f0c0060

        public static final int backgame=0x7f0c0001;
        // aapt resource value: 0x7f0c0001

        public static final int backzy=0x7f0c0002;
        // aapt resource value: 0x7f0c0002

        public static final int bijibuguanli_add=0x7f0c004f;
        // aapt resource value: 0x7f0c004f

        public static final int bijibuguanli_add_null=0x7f0c004e;
        // aapt resource value: 0x7f0c004e

        public static final int bijibuguanli_mingming=0x7f0c004d;
        // aapt resource value: 0x7f0c004d

        public static final int bijibuguanli_shanchu=0x7f0c004b;
        // aapt resource value: 0x7f0c004b

        public static final int bijibuguanli_tianjia=0x7f0c004a;
        // aapt resource value: 0x7f0c004a

        public static final int bijibuguanli_updatenotename=0x7f0c0050;
        // aapt resource value: 0x7f0c0050

        public static final int bijibuguanli_xiugai=0x7f0c004c;
        // aapt resource value: 0x7f0c004c

        public static final int ble_not_supported=0x7f0c0104;
        // aapt resource value: 0x7f0c0104

        public static final int blue=0x7f0c0058;
        // aapt resource value: 0x7f0c0058

        public static final int box=0x7f0c0095;
        // aapt resource value: 0x7f0c0095

        public static final int bt_action_cancel=0x7f0c00e6;
        // aapt resource value: 0x7f0c00e6

        public static final int bt_action_confirm=0x7f0c00e8;
        // aapt resource value: 0x7f0c00e8

        public static final int bt_action_iknow=0x7f0c00e5;
        // aapt resource value: 0x7f0c00e5

        public static final int bt_action_reconn=0x7f0c00e7;
        // aapt resource value: 0x7f0c00e7

        public static final int bt_dlg_misskey=0x7f0c00eb;
        // aapt resource value: 0x7f0c00eb

        public static final int bt_dlg_reconnection=0x7f0c00ea;
        // aapt resource value: 0x7f0c00ea

        public static final int bt_dlg_tip=0x7f0c00e9;
        // aapt resource value: 0x7f0c00e9

        public static final int bt_menu_cmd=0x7f0c00e4;
        // aapt resource value: 0x7f0c00e4

        public static final int bt_menu_sn=0x7f0c00e3;
        // aapt resource value: 0x7f0c00e3

        public static final int bt_not_supported=0x7f0c0105;
        // aapt resource value: 0x7f0c0105

        public static final int bt_permission_desc=0x7f0c00f2;
        // aapt resource value: 0x7f0c00f2

        public static final int bt_waring_readsn=0x7f0c00ff;
        // aapt resource value: 0x7f0c00ff

        public static final int btn_automator_ble=0x7f0c00ee;
        // aapt resource value: 0x7f0c00ee

        public static final int btn_connected=0x7f0c00f0;
        // aapt resource value: 0x7f0c00f0

        public static final int btn_debugger_ble=0x7f0c00ec;
        // aapt resource value: 0x7f0c00ec

        public static final int btn_debugger_spp=0x7f0c00ed;
        // aapt resource value: 0x7f0c00ed

        public static final int btn_disconnect=0x7f0c00f1;
        // aapt resource value: 0x7f0c00f1

        public static final int btn_unconnect=0x7f0c00ef;
        // aapt resource value: 0x7f0c00ef

        public static final int cancel=0x7f0c0079;
        // aapt resource value: 0x7f0c0079

        public static final int chenghao=0x7f0c002e;
        // aapt resource value: 0x7f0c002e

        public static final int chengzhangzhi=0x7f0c0030;
        // aapt resource value: 0x7f0c0030

        public static final int choose_file=0x7f0c0074;
        // aapt resource value: 0x7f0c0074

        public static final int chuangjianjuese=0x7f0c0032;
        // aapt resource value: 0x7f0c0032

        public static final int chuji=0x7f0c0054;
        // aapt resource value: 0x7f0c0054

        public static final int clear=0x7f0c0017;
        // aapt resource value: 0x7f0c0017

        public static final int clear_find_text=0x7f0c0073;
        // aapt resource value: 0x7f0c0073

        public static final int client_back=0x7f0c00fc;
        // aapt resource value: 0x7f0c00fc

        public static final int client_back_ble=0x7f0c00fd;
        // aapt resource value: 0x7f0c00fd

        public static final int client_bt_rssi=0x7f0c0100;
        // aapt resource value: 0x7f0c0100

        public static final int client_clearscreen=0x7f0c00f7;
        // aapt resource value: 0x7f0c00f7

        public static final int client_disconnect=0x7f0c00fb;
        // aapt resource value: 0x7f0c00fb

        public static final int client_openplay=0x7f0c00f9;
        // aapt resource value: 0x7f0c00f9

        public static final int client_readsn=0x7f0c00fe;
        // aapt resource value: 0x7f0c00fe

        public static final int client_senddata=0x7f0c00f8;
        // aapt resource value: 0x7f0c00f8

        public static final int client_startcheck=0x7f0c00f5;
        // aapt resource value: 0x7f0c00f5

        public static final int client_startserach=0x7f0c00f3;
        // aapt resource value: 0x7f0c00f3

        public static final int client_startseraching=0x7f0c00f4;
        // aapt resource value: 0x7f0c00f4

        public static final int client_statisticsdata=0x7f0c00fa;
        // aapt resource value: 0x7f0c00fa

        public static final int client_stopcheck=0x7f0c00f6;
        // aapt resource value: 0x7f0c00f6

        public static final int close=0x7f0c00b9;
        // aapt resource value: 0x7f0c00b9

        public static final int color_mode=0x7f0c0090;
        // aapt resource value: 0x7f0c0090

        public static final int company_name=0x7f0c0061;
        // aapt resource value: 0x7f0c0061

        public static final int current_dir=0x7f0c001f;
        // aapt resource value: 0x7f0c001f

        public static final int dangqianyonghuxinxi=0x7f0c0036;
        // aapt resource value: 0x7f0c0036

        public static final int dayTask=0x7f0c0011;
        // aapt resource value: 0x7f0c0011

        public static final int debateabouttext1=0x7f0c0062;
        // aapt resource value: 0x7f0c0062

        public static final int debateabouttext2=0x7f0c0063;
        // aapt resource value: 0x7f0c0063

        public static final int debateabouttext3=0x7f0c0064;
        // aapt resource value: 0x7f0c0064

        public static final int debateabouttext4=0x7f0c0065;
        // aapt resource value: 0x7f0c0065

        public static final int debateabouttext5=0x7f0c0066;
        // aapt resource value: 0x7f0c0066

        public static final int debateabouttext6=0x7f0c0067;
        // aapt resource value: 0x7f0c0067

        public static final int debateabouttext7=0x7f0c0068;
        // aapt resource value: 0x7f0c0068

        public static final int deep_red=0x7f0c0059;
        // aapt resource value: 0x7f0c0059

        public static final int default_box=0x7f0c0096;
        // aapt resource value: 0x7f0c0096

        public static final int default_color_mode=0x7f0c0091;
        // aapt resource value: 0x7f0c0091

        public static final int default_double_tap_action=0x7f0c00a0;
        // aapt resource value: 0x7f0c00a0

        public static final int default_extra_cache=0x7f0c0099;
        // aapt resource value: 0x7f0c0099

        public static final int default_fade_speed=0x7f0c0082;
        // aapt resource value: 0x7f0c0082

        public static final int default_left_right_pair=0x7f0c00ab;
        // aapt resource value: 0x7f0c00ab

        public static final int default_long_zoom_pair=0x7f0c00ad;
        // aapt resource value: 0x7f0c00ad

        public static final int default_orientation=0x7f0c0087;
        // aapt resource value: 0x7f0c0087

        public static final int default_page_animation=0x7f0c0080;
        // aapt resource value: 0x7f0c0080

        public static final int default_right_up_down_pair=0x7f0c00ae;
        // aapt resource value: 0x7f0c00ae

        public static final int default_side_margin=0x7f0c009b;
        // aapt resource value: 0x7f0c009b

        public static final int default_top_bottom_tap_pair=0x7f0c00af;
        // aapt resource value: 0x7f0c00af

        public static final int default_top_margin=0x7f0c009d;
        // aapt resource value: 0x7f0c009d

        public static final int default_up_down_pair=0x7f0c00aa;
        // aapt resource value: 0x7f0c00aa

        public static final int default_volume_pair=0x7f0c00a9;
        // aapt resource value: 0x7f0c00a9

        public static final int default_zoom_animation=0x7f0c007e;
        // aapt resource value: 0x7f0c007e

        public static final int default_zoom_pair=0x7f0c00ac;
        // aapt resource value: 0x7f0c00ac

        public static final int delete=0x7f0c009f;
        // aapt resource value: 0x7f0c009f

        public static final int dengji=0x7f0c002d;
        // aapt resource value: 0x7f0c002d

        public static final int density_debug=0x7f0c0000;
        // aapt resource value: 0x7f0c0000

        public static final int dialog_btn_close=0x7f0c0103;
        // aapt resource value: 0x7f0c0103

        public static final int dialog_btn_connect=0x7f0c0101;
        // aapt resource value: 0x7f0c0101

        public static final int dialog_btn_disconnect=0x7f0c0102;
        // aapt resource value: 0x7f0c0102

        public static final int dic_back=0x7f0c00bc;
        // aapt resource value: 0x7f0c00bc

        public static final int dic_research=0x7f0c00bb;
        // aapt resource value: 0x7f0c00bb

        public static final int dirs_first=0x7f0c0084;
        // aapt resource value: 0x7f0c0084

        public static final int disabled=0x7f0c00b3;
        // aapt resource value: 0x7f0c00b3

        public static final int double_tap_action=0x7f0c00a1;
        // aapt resource value: 0x7f0c00a1

        public static final int drop_dowm=0x7f0c00df;
        // aapt resource value: 0x7f0c00df

        public static final int duibiyonghuxinxi=0x7f0c0037;
        // aapt resource value: 0x7f0c0037

        public static final int eink=0x7f0c00b1;
        // aapt resource value: 0x7f0c00b1

        public static final int enter_password=0x7f0c00c6;
        // aapt resource value: 0x7f0c00c6

        public static final int extra_cache=0x7f0c0097;
        // aapt resource value: 0x7f0c0097

        public static final int extra_cache_sub=0x7f0c0098;
        // aapt resource value: 0x7f0c0098

        public static final int fade_speed=0x7f0c0081;
        // aapt resource value: 0x7f0c0081

        public static final int fanhui=0x7f0c001a;
        // aapt resource value: 0x7f0c001a

        public static final int find_cancel_button=0x7f0c0072;
        // aapt resource value: 0x7f0c0072

        public static final int find_dialog_title=0x7f0c0070;
        // aapt resource value: 0x7f0c0070

        public static final int find_go_button=0x7f0c0071;
        // aapt resource value: 0x7f0c0071

        public static final int find_text=0x7f0c006f;
        // aapt resource value: 0x7f0c006f

        public static final int finishTask=0x7f0c0013;
        // aapt resource value: 0x7f0c0013

        public static final int fullscreen=0x7f0c008a;
        // aapt resource value: 0x7f0c008a

        public static final int gameStr=0x7f0c000e;
        // aapt resource value: 0x7f0c000e

        public static final int gaoji=0x7f0c0056;
        // aapt resource value: 0x7f0c0056

        public static final int go_home=0x7f0c0078;
        // aapt resource value: 0x7f0c0078

        public static final int goto_page=0x7f0c006a;
        // aapt resource value: 0x7f0c006a

        public static final int goto_page_dialog_title=0x7f0c006b;
        // aapt resource value: 0x7f0c006b

        public static final int goto_page_go_button=0x7f0c006c;
        // aapt resource value: 0x7f0c006c

        public static final int gray=0x7f0c008d;
        // aapt resource value: 0x7f0c008d

        public static final int gray_sub=0x7f0c008e;
        // aapt resource value: 0x7f0c008e

        public static final int hello=0x7f0c00bd;
        // aapt resource value: 0x7f0c00bd

        public static final int history=0x7f0c00b6;
        // aapt resource value: 0x7f0c00b6

        public static final int homeTask=0x7f0c0012;
        // aapt resource value: 0x7f0c0012

        public static final int hw=0x7f0c00b0;
        // aapt resource value: 0x7f0c00b0

        public static final int invert=0x7f0c0083;
        // aapt resource value: 0x7f0c0083

        public static final int isconnectinternet=0x7f0c005f;
        // aapt resource value: 0x7f0c005f

        public static final int jiankangzhi=0x7f0c0031;
        // aapt resource value: 0x7f0c0031

        public static final int jieguofenxi=0x7f0c0025;
        // aapt resource value: 0x7f0c0025

        public static final int jieshushijian=0x7f0c0022;
        // aapt resource value: 0x7f0c0022

        public static final int jueseduibi=0x7f0c0027;
        // aapt resource value: 0x7f0c0027

        public static final int juesexingming=0x7f0c0033;
        // aapt resource value: 0x7f0c0033

        public static final int juesexinxi=0x7f0c002a;
        // aapt resource value: 0x7f0c002a

        public static final int keep_on=0x7f0c00b4;
        // aapt resource value: 0x7f0c00b4

        public static final int left_right_pair=0x7f0c00a4;
        // aapt resource value: 0x7f0c00a4

        public static final int libraryStr=0x7f0c000a;
        // aapt resource value: 0x7f0c000a

        public static final int link_control=0x7f0c00c9;
        // aapt resource value: 0x7f0c00c9

        public static final int loading=0x7f0c00e1;
        // aapt resource value: 0x7f0c00e1

        public static final int long_zoom_pair=0x7f0c00a6;
        // aapt resource value: 0x7f0c00a6

        public static final int longlongtext=0x7f0c00ca;
        // aapt resource value: 0x7f0c00ca

        public static final int no=0x7f0c0016;
        // aapt resource value: 0x7f0c0016

        public static final int no_media_hint=0x7f0c00bf;
        // aapt resource value: 0x7f0c00bf

        public static final int no_media_warning=0x7f0c00be;
        // aapt resource value: 0x7f0c00be

        public static final int nook2=0x7f0c00b2;
        // aapt resource value: 0x7f0c00b2

        public static final int omit_images=0x7f0c0092;
        // aapt resource value: 0x7f0c0092

        public static final int onlineauth_account_hint=0x7f0c00d2;
        // aapt resource value: 0x7f0c00d2

        public static final int onlineauth_account_no_exist=0x7f0c00d5;
        // aapt resource value: 0x7f0c00d5

        public static final int onlineauth_data_invalid=0x7f0c00de;
        // aapt resource value: 0x7f0c00de

        public static final int onlineauth_error=0x7f0c00dc;
        // aapt resource value: 0x7f0c00dc

        public static final int onlineauth_error_tip1=0x7f0c00d9;
        // aapt resource value: 0x7f0c00d9

        public static final int onlineauth_forget_pwd=0x7f0c00d8;
        // aapt resource value: 0x7f0c00d8

        public static final int onlineauth_hold_on=0x7f0c00d4;
        // aapt resource value: 0x7f0c00d4

        public static final int onlineauth_password_error=0x7f0c00d6;
        // aapt resource value: 0x7f0c00d6

        public static final int onlineauth_password_hint=0x7f0c00d3;
        // aapt resource value: 0x7f0c00d3

        public static final int onlineauth_request_login=0x7f0c00d7;
        // aapt resource value: 0x7f0c00d7

        public static final int onlineauth_timeout=0x7f0c00dd;
        // aapt resource value: 0x7f0c00dd

        public static final int onlineauth_warndialog_text=0x7f0c00db;
        // aapt resource value: 0x7f0c00db

        public static final int onlineauth_warndialog_title=0x7f0c00da;
        // aapt resource value: 0x7f0c00da

        public static final int onlineauth_welcome_to_back=0x7f0c00d1;
        // aapt resource value: 0x7f0c00d1

        public static final int open_failed=0x7f0c00c0;
        // aapt resource value: 0x7f0c00c0

        public static final int operation=0x7f0c0003;
        // aapt resource value: 0x7f0c0003

        public static final int options=0x7f0c007c;
        // aapt resource value: 0x7f0c007c

        public static final int orientation=0x7f0c0086;
        // aapt resource value: 0x7f0c0086

        public static final int outline_title=0x7f0c00c5;
        // aapt resource value: 0x7f0c00c5

        public static final int page=0x7f0c008f;
        // aapt resource value: 0x7f0c008f

        public static final int page_animation=0x7f0c007f;
        // aapt resource value: 0x7f0c007f

        public static final int page_of=0x7f0c007b;
        // aapt resource value: 0x7f0c007b

        public static final int picker_title=0x7f0c00c4;
        // aapt resource value: 0x7f0c00c4

        public static final int primaryTask=0x7f0c0010;
        // aapt resource value: 0x7f0c0010

        public static final int qingshuruxingming=0x7f0c0035;
        // aapt resource value: 0x7f0c0035

        public static final int qishishijian=0x7f0c0021;
        // aapt resource value: 0x7f0c0021

        public static final int queding=0x7f0c0019;
        // aapt resource value: 0x7f0c0019

        public static final int qupu_diushi=0x7f0c0008;
        // aapt resource value: 0x7f0c0008

        public static final int quxiao=0x7f0c001c;
        // aapt resource value: 0x7f0c001c

        public static final int release_update=0x7f0c00e0;
        // aapt resource value: 0x7f0c00e0

        public static final int remove_from_recent=0x7f0c009e;
        // aapt resource value: 0x7f0c009e

        public static final int render_ahead=0x7f0c008b;
        // aapt resource value: 0x7f0c008b

        public static final int render_ahead_sub=0x7f0c008c;
        // aapt resource value: 0x7f0c008c

        public static final int right_up_down_pair=0x7f0c00a7;
        // aapt resource value: 0x7f0c00a7

        public static final int rotate_page_left=0x7f0c006d;
        // aapt resource value: 0x7f0c006d

        public static final int rotate_page_right=0x7f0c006e;
        // aapt resource value: 0x7f0c006e

        public static final int savepicture=0x7f0c0023;
        // aapt resource value: 0x7f0c0023

        public static final int scan_text=0x7f0c0004;
        // aapt resource value: 0x7f0c0004

        public static final int search_backwards=0x7f0c00c1;
        // aapt resource value: 0x7f0c00c1

        public static final int search_document=0x7f0c00c3;
        // aapt resource value: 0x7f0c00c3

        public static final int search_forwards=0x7f0c00c2;
        // aapt resource value: 0x7f0c00c2

        public static final int searching_=0x7f0c00c8;
        // aapt resource value: 0x7f0c00c8

        public static final int searching_for=0x7f0c007a;
        // aapt resource value: 0x7f0c007a

        public static final int seen_more=0x7f0c00e2;
        // aapt resource value: 0x7f0c00e2

        public static final int selector=0x7f0c0089;
        // aapt resource value: 0x7f0c0089

        public static final int sendweibo=0x7f0c0024;
        // aapt resource value: 0x7f0c0024

        public static final int set_as_home=0x7f0c0077;
        // aapt resource value: 0x7f0c0077

        public static final int sethelpStr=0x7f0c000c;
        // aapt resource value: 0x7f0c000c

        public static final int shanchujuese=0x7f0c0028;
        // aapt resource value: 0x7f0c0028

        public static final int show_extension=0x7f0c0085;
        // aapt resource value: 0x7f0c0085

        public static final int show_zoom_on_scroll=0x7f0c00b5;
        // aapt resource value: 0x7f0c00b5

        public static final int shuliandu=0x7f0c002f;
        // aapt resource value: 0x7f0c002f

        public static final int side_margin=0x7f0c009a;
        // aapt resource value: 0x7f0c009a

        public static final int sina=0x7f0c0051;
        // aapt resource value: 0x7f0c0051

        public static final int stewardStr=0x7f0c000f;
        // aapt resource value: 0x7f0c000f

        public static final int table_of_contents=0x7f0c00b7;
        // aapt resource value: 0x7f0c00b7

        public static final int taskStr=0x7f0c000d;
        // aapt resource value: 0x7f0c000d

        public static final int tengxing=0x7f0c0052;
        // aapt resource value: 0x7f0c0052

        public static final int text=0x7f0c0053;
        // aapt resource value: 0x7f0c0053

        public static final int text_not_found=0x7f0c00c7;
        // aapt resource value: 0x7f0c00c7

        public static final int text_reflow=0x7f0c00ba;
        // aapt resource value: 0x7f0c00ba

        public static final int tianjiaxinjuese=0x7f0c0026;
        // aapt resource value: 0x7f0c0026

        public static final int tiaozhengtouxiang=0x7f0c0034;
        // aapt resource value: 0x7f0c0034

        public static final int tijiao=0x7f0c001b;
        // aapt resource value: 0x7f0c001b

        public static final int toc_dialog_title=0x7f0c00b8;
        // aapt resource value: 0x7f0c00b8

        public static final int toggle_fine_zoom=0x7f0c0076;
        // aapt resource value: 0x7f0c0076

        public static final int toggle_invert=0x7f0c0075;
        // aapt resource value: 0x7f0c0075

        public static final int top_bottom_tap_pair=0x7f0c00a8;
        // aapt resource value: 0x7f0c00a8

        public static final int top_margin=0x7f0c009c;
        // aapt resource value: 0x7f0c009c

        public static final int unknown_device=0x7f0c0106;
        // aapt resource value: 0x7f0c0106

        public static final int up_down_pair=0x7f0c00a3;
        // aapt resource value: 0x7f0c00a3

        public static final int up_one_level=0x7f0c001e;
        // aapt resource value: 0x7f0c001e

        public static final int update=0x7f0c001d;
        // aapt resource value: 0x7f0c001d

        public static final int updateapk_title=0x7f0c0057;
        // aapt resource value: 0x7f0c0057

        public static final int userStr=0x7f0c000b;
        // aapt resource value: 0x7f0c000b

        public static final int vertical_scroll_lock=0x7f0c0093;
        // aapt resource value: 0x7f0c0093

        public static final int vertical_scroll_lock_sub=0x7f0c0094;
        // aapt resource value: 0x7f0c0094

        public static final int viewer=0x7f0c0088;
        // aapt resource value: 0x7f0c0088

        public static final int volume_pair=0x7f0c00a2;
        // aapt resource value: 0x7f0c00a2

        public static final int xingbie=0x7f0c002b;
        // aapt resource value: 0x7f0c002b

        public static final int xingming=0x7f0c002c;
        // aapt resource value: 0x7f0c002c

        public static final int xinxifankui_content=0x7f0c0049;
        // aapt resource value: 0x7f0c0049

        public static final int xinxifankui_title=0x7f0c0048;
        // aapt resource value: 0x7f0c0048

        public static final int xlistview_footer_hint_normal=0x7f0c00cf;
        // aapt resource value: 0x7f0c00cf

        public static final int xlistview_footer_hint_ready=0x7f0c00d0;
        // aapt resource value: 0x7f0c00d0

        public static final int xlistview_header_hint_loading=0x7f0c00cd;
        // aapt resource value: 0x7f0c00cd

        public static final int xlistview_header_hint_normal=0x7f0c00cb;
        // aapt resource value: 0x7f0c00cb

        public static final int xlistview_header_hint_ready=0x7f0c00cc;
        // aapt resource value: 0x7f0c00cc

        public static final int xlistview_header_last_time=0x7f0c00ce;
        // aapt resource value: 0x7f0c00ce

        public static final int yeah=0x7f0c0015;
        // aapt resource value: 0x7f0c0015

        public static final int yes=0x7f0c0014;
        // aapt resource value: 0x7f0c0014

        public static final int yuepu=0x7f0c0020;
        // aapt resource value: 0x7f0c0020

        public static final int yuepushezhi_big_large=0x7f0c005e;
        // aapt resource value: 0x7f0c005e

        public static final int yuepushezhi_large=0x7f0c005d;
        // aapt resource value: 0x7f0c005d

        public static final int yuepushezhi_medium=0x7f0c005c;
        // aapt resource value: 0x7f0c005c

        public static final int yuepushezhi_normal=0x7f0c005b;
        // aapt resource value: 0x7f0c005b

        public static final int yuepushezhi_small=0x7f0c005a;
        // aapt resource value: 0x7f0c005a

        public static final int zhongji=0x7f0c0055;
        // aapt resource value: 0x7f0c0055

        public static final int zongshuoming1=0x7f0c0005;
        // aapt resource value: 0x7f0c0005

        public static final int zongshuoming2=0x7f0c0006;
        // aapt resource value: 0x7f0c0006

        public static final int zongshuoming3=0x7f0c0007;
        // aapt resource value: 0x7f0c0007

        public static final int zoom_animation=0x7f0c007d;
        // aapt resource value: 0x7f0c007d

        public static final int zoom_pair=0x7f0c00a5;
        // aapt resource value: 0x7f0c00a5

    }
}

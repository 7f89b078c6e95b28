package com.galtarel.midori;

public final class R {
    public static final class anim {
        public static final int activity_close_enter=0x7f040000;
        public static final int activity_close_exit=0x7f040001;
        public static final int activity_open_enter=0x7f040002;
        public static final int activity_open_exit=0x7f040003;
        public static final int recipe_page=0x7f040004;
        public static final int shakedown=0x7f040005;
        public static final int shaketext=0x7f040006;
        public static final int shakeup=0x7f040007;
    }
    public static final class attr {
        /**  View scaling
         */
        public static final int adjustScaling=0x7f010003;
        public static final int fontResize=0x7f010006;
        public static final int orgHeight=0x7f010005;
        public static final int orgWidth=0x7f010004;
        public static final int posX=0x7f010007;
        public static final int posY=0x7f010008;
        public static final int scaleX=0x7f010000;
        public static final int scaleY=0x7f010001;
        public static final int smallScaling=0x7f010002;
    }
    public static final class color {
        /**  カクテル一覧のテキストの色
         */
        public static final int cocktailListText=0x7f080003;
        /**  imagebuttonの色
         */
        public static final int imageSelectButton_NotSelected=0x7f080001;
        public static final int imageSelectButton_Selected=0x7f080000;
        public static final int recipe=0x7f080002;
    }
    public static final class dimen {
        public static final int aboutCopyright=0x7f09001e;
        public static final int baseTextViewX=0x7f09000d;
        public static final int baseTextViewY=0x7f09000e;
        public static final int glassImageViewX=0x7f090015;
        public static final int glassImageViewY=0x7f090016;
        public static final int imageButtonWebSiteX=0x7f09001b;
        public static final int imageButtonWebSiteY=0x7f09001c;
        public static final int imageTextViewX=0x7f090019;
        public static final int imageTextViewY=0x7f09001a;
        public static final int imageViewRecipeAlcoholX=0x7f090013;
        public static final int imageViewRecipeAlcoholY=0x7f090014;
        public static final int imageViewRecipeBaseX=0x7f09000b;
        public static final int imageViewRecipeBaseY=0x7f09000c;
        public static final int imageViewRecipeStyleX=0x7f090017;
        public static final int imageViewRecipeStyleY=0x7f090018;
        public static final int imageViewRecipeTasteX=0x7f09000f;
        public static final int imageViewRecipeTasteY=0x7f090010;
        public static final int rank_item_height=0x7f090001;
        public static final int rank_item_pos_x1=0x7f090002;
        public static final int rank_item_pos_x2=0x7f090003;
        public static final int rank_item_pos_x3=0x7f090004;
        public static final int rank_item_pos_x4=0x7f090005;
        public static final int rank_item_pos_x5=0x7f090006;
        public static final int rank_item_pos_y1=0x7f090007;
        public static final int rank_item_pos_y2=0x7f090008;
        public static final int rank_item_pos_y3=0x7f090009;
        public static final int rank_item_pos_y4=0x7f09000a;
        public static final int rank_item_width=0x7f090000;
        public static final int scrollResultY=0x7f09001d;
        public static final int tasteTextViewX=0x7f090011;
        public static final int tasteTextViewY=0x7f090012;
    }
    public static final class drawable {
        public static final int aboutbackimage=0x7f020000;
        public static final int aboutcopyright=0x7f020001;
        public static final int barbackground=0x7f020002;
        public static final int birthtext=0x7f020003;
        public static final int checkbtnfocus=0x7f020004;
        public static final int checkbtnnormal=0x7f020005;
        public static final int checkbtnpush=0x7f020006;
        public static final int checkoffbtnfocus=0x7f020007;
        public static final int checkoffbtnnormal=0x7f020008;
        public static final int checkoffbtnpush=0x7f020009;
        public static final int checkonbtnfocus=0x7f02000a;
        public static final int checkonbtnnormal=0x7f02000b;
        public static final int checkonbtnpush=0x7f02000c;
        public static final int cocktail_1=0x7f02000d;
        public static final int cocktail_10=0x7f02000e;
        public static final int cocktail_100=0x7f02000f;
        public static final int cocktail_101=0x7f020010;
        public static final int cocktail_102=0x7f020011;
        public static final int cocktail_103=0x7f020012;
        public static final int cocktail_104=0x7f020013;
        public static final int cocktail_105=0x7f020014;
        public static final int cocktail_106=0x7f020015;
        public static final int cocktail_107=0x7f020016;
        public static final int cocktail_108=0x7f020017;
        public static final int cocktail_109=0x7f020018;
        public static final int cocktail_11=0x7f020019;
        public static final int cocktail_110=0x7f02001a;
        public static final int cocktail_111=0x7f02001b;
        public static final int cocktail_112=0x7f02001c;
        public static final int cocktail_113=0x7f02001d;
        public static final int cocktail_114=0x7f02001e;
        public static final int cocktail_115=0x7f02001f;
        public static final int cocktail_116=0x7f020020;
        public static final int cocktail_117=0x7f020021;
        public static final int cocktail_118=0x7f020022;
        public static final int cocktail_119=0x7f020023;
        public static final int cocktail_12=0x7f020024;
        public static final int cocktail_120=0x7f020025;
        public static final int cocktail_121=0x7f020026;
        public static final int cocktail_122=0x7f020027;
        public static final int cocktail_13=0x7f020028;
        public static final int cocktail_14=0x7f020029;
        public static final int cocktail_15=0x7f02002a;
        public static final int cocktail_16=0x7f02002b;
        public static final int cocktail_17=0x7f02002c;
        public static final int cocktail_18=0x7f02002d;
        public static final int cocktail_19=0x7f02002e;
        public static final int cocktail_2=0x7f02002f;
        public static final int cocktail_20=0x7f020030;
        public static final int cocktail_21=0x7f020031;
        public static final int cocktail_22=0x7f020032;
        public static final int cocktail_23=0x7f020033;
        public static final int cocktail_24=0x7f020034;
        public static final int cocktail_25=0x7f020035;
        public static final int cocktail_26=0x7f020036;
        public static final int cocktail_27=0x7f020037;
        public static final int cocktail_28=0x7f020038;
        public static final int cocktail_29=0x7f020039;
        public static final int cocktail_3=0x7f02003a;
        public static final int cocktail_30=0x7f02003b;
        public static final int cocktail_31=0x7f02003c;
        public static final int cocktail_32=0x7f02003d;
        public static final int cocktail_33=0x7f02003e;
        public static final int cocktail_34=0x7f02003f;
        public static final int cocktail_35=0x7f020040;
        public static final int cocktail_36=0x7f020041;
        public static final int cocktail_37=0x7f020042;
        public static final int cocktail_38=0x7f020043;
        public static final int cocktail_39=0x7f020044;
        public static final int cocktail_4=0x7f020045;
        public static final int cocktail_40=0x7f020046;
        public static final int cocktail_41=0x7f020047;
        public static final int cocktail_42=0x7f020048;
        public static final int cocktail_43=0x7f020049;
        public static final int cocktail_44=0x7f02004a;
        public static final int cocktail_45=0x7f02004b;
        public static final int cocktail_46=0x7f02004c;
        public static final int cocktail_47=0x7f02004d;
        public static final int cocktail_48=0x7f02004e;
        public static final int cocktail_49=0x7f02004f;
        public static final int cocktail_5=0x7f020050;
        public static final int cocktail_50=0x7f020051;
        public static final int cocktail_51=0x7f020052;
        public static final int cocktail_52=0x7f020053;
        public static final int cocktail_53=0x7f020054;
        public static final int cocktail_54=0x7f020055;
        public static final int cocktail_55=0x7f020056;
        public static final int cocktail_56=0x7f020057;
        public static final int cocktail_57=0x7f020058;
        public static final int cocktail_58=0x7f020059;
        public static final int cocktail_59=0x7f02005a;
        public static final int cocktail_6=0x7f02005b;
        public static final int cocktail_60=0x7f02005c;
        public static final int cocktail_61=0x7f02005d;
        public static final int cocktail_62=0x7f02005e;
        public static final int cocktail_63=0x7f02005f;
        public static final int cocktail_64=0x7f020060;
        public static final int cocktail_65=0x7f020061;
        public static final int cocktail_66=0x7f020062;
        public static final int cocktail_67=0x7f020063;
        public static final int cocktail_68=0x7f020064;
        public static final int cocktail_69=0x7f020065;
        public static final int cocktail_7=0x7f020066;
        public static final int cocktail_70=0x7f020067;
        public static final int cocktail_71=0x7f020068;
        public static final int cocktail_72=0x7f020069;
        public static final int cocktail_73=0x7f02006a;
        public static final int cocktail_74=0x7f02006b;
        public static final int cocktail_75=0x7f02006c;
        public static final int cocktail_76=0x7f02006d;
        public static final int cocktail_77=0x7f02006e;
        public static final int cocktail_78=0x7f02006f;
        public static final int cocktail_79=0x7f020070;
        public static final int cocktail_8=0x7f020071;
        public static final int cocktail_80=0x7f020072;
        public static final int cocktail_81=0x7f020073;
        public static final int cocktail_82=0x7f020074;
        public static final int cocktail_83=0x7f020075;
        public static final int cocktail_84=0x7f020076;
        public static final int cocktail_85=0x7f020077;
        public static final int cocktail_86=0x7f020078;
        public static final int cocktail_87=0x7f020079;
        public static final int cocktail_88=0x7f02007a;
        public static final int cocktail_89=0x7f02007b;
        public static final int cocktail_9=0x7f02007c;
        public static final int cocktail_90=0x7f02007d;
        public static final int cocktail_91=0x7f02007e;
        public static final int cocktail_92=0x7f02007f;
        public static final int cocktail_93=0x7f020080;
        public static final int cocktail_94=0x7f020081;
        public static final int cocktail_95=0x7f020082;
        public static final int cocktail_96=0x7f020083;
        public static final int cocktail_97=0x7f020084;
        public static final int cocktail_98=0x7f020085;
        public static final int cocktail_99=0x7f020086;
        public static final int copy=0x7f020087;
        public static final int dialog_divider_horizontal_light=0x7f020088;
        public static final int divider_horizontal_bright=0x7f020089;
        public static final int divider_horizontal_dark=0x7f02008a;
        public static final int divider_horizontal_dark_opaque=0x7f02008b;
        public static final int favoritelevel=0x7f02008c;
        public static final int favoritelevel0_focus=0x7f02008d;
        public static final int favoritelevel0_normal=0x7f02008e;
        public static final int favoritelevel0_push=0x7f02008f;
        public static final int favoritelevel1_focus=0x7f020090;
        public static final int favoritelevel1_normal=0x7f020091;
        public static final int favoritelevel1_push=0x7f020092;
        public static final int favoritelevel2_focus=0x7f020093;
        public static final int favoritelevel2_normal=0x7f020094;
        public static final int favoritelevel2_push=0x7f020095;
        public static final int favoritelevel3_focus=0x7f020096;
        public static final int favoritelevel3_normal=0x7f020097;
        public static final int favoritelevel3_push=0x7f020098;
        public static final int fordatebtnfocus=0x7f020099;
        public static final int fordatebtnnormal=0x7f02009a;
        public static final int fordatebtnpush=0x7f02009b;
        public static final int fortunebackimage=0x7f02009c;
        public static final int fortunebackimage_birth=0x7f02009d;
        public static final int fortunebackimage_result=0x7f02009e;
        public static final int fortunebackimage_shake=0x7f02009f;
        public static final int fortunetext1=0x7f0200a0;
        public static final int fortunetext2=0x7f0200a1;
        public static final int fortunetext3=0x7f0200a2;
        public static final int fortunetext4=0x7f0200a3;
        public static final int fortunetext5=0x7f0200a4;
        public static final int fortunetext6=0x7f0200a5;
        public static final int fortunetext7=0x7f0200a6;
        public static final int icon=0x7f0200a7;
        public static final int icon_for_love_1=0x7f0200a8;
        public static final int icon_for_love_2=0x7f0200a9;
        public static final int icon_for_money_1=0x7f0200aa;
        public static final int icon_for_money_2=0x7f0200ab;
        public static final int icon_for_recipepage=0x7f0200ac;
        public static final int icon_for_star_1=0x7f0200ad;
        public static final int icon_for_star_2=0x7f0200ae;
        public static final int icon_for_work_1=0x7f0200af;
        public static final int icon_for_work_2=0x7f0200b0;
        public static final int imageselectbarbackground=0x7f0200b1;
        public static final int imageselectbtn_1=0x7f0200b2;
        public static final int imageselectbtn_2=0x7f0200b3;
        public static final int imageselectbtn_3=0x7f0200b4;
        public static final int imageselectbtnfocus_1=0x7f0200b5;
        public static final int imageselectbtnfocus_2=0x7f0200b6;
        public static final int imageselectbtnfocus_3=0x7f0200b7;
        public static final int list_highlight=0x7f0200b8;
        public static final int list_highlight_active=0x7f0200b9;
        public static final int list_highlight_inactive=0x7f0200ba;
        public static final int list_select_back=0x7f0200bb;
        public static final int list_selector_background_disabled=0x7f0200bc;
        public static final int list_selector_background_focus=0x7f0200bd;
        public static final int list_selector_background_longpress=0x7f0200be;
        public static final int list_selector_background_pressed=0x7f0200bf;
        public static final int list_selector_background_transition=0x7f0200c0;
        public static final int listalclevel_1=0x7f0200c1;
        public static final int listalclevel_2=0x7f0200c2;
        public static final int listalclevel_3=0x7f0200c3;
        public static final int pattern=0x7f0200c4;
        public static final int recipealclevel_1=0x7f0200c5;
        public static final int recipealclevel_2=0x7f0200c6;
        public static final int recipealclevel_3=0x7f0200c7;
        public static final int recipebackimage1=0x7f0200c8;
        public static final int recipebackimage2=0x7f0200c9;
        public static final int recipebackimage3=0x7f0200ca;
        public static final int recipebanner_focus=0x7f0200cb;
        public static final int recipebanner_normal=0x7f0200cc;
        public static final int recipebanner_push=0x7f0200cd;
        public static final int recipetext1=0x7f0200ce;
        public static final int recipetext2=0x7f0200cf;
        public static final int recipetext3=0x7f0200d0;
        public static final int recipetext4=0x7f0200d1;
        public static final int recipetext5=0x7f0200d2;
        public static final int recipetext6=0x7f0200d3;
        public static final int searchfocus=0x7f0200d4;
        public static final int searchnormal=0x7f0200d5;
        public static final int selectaddressbtn=0x7f0200d6;
        public static final int selectaddressbtnfocus=0x7f0200d7;
        public static final int selectaddressbtnpush=0x7f0200d8;
        public static final int settingsabout_focus=0x7f0200d9;
        public static final int settingsabout_normal=0x7f0200da;
        public static final int settingsabout_push=0x7f0200db;
        public static final int settingsbackimage=0x7f0200dc;
        public static final int settingsml_focus=0x7f0200dd;
        public static final int settingsml_normal=0x7f0200de;
        public static final int settingsml_push=0x7f0200df;
        public static final int settingsoz_focus=0x7f0200e0;
        public static final int settingsoz_normal=0x7f0200e1;
        public static final int settingsoz_push=0x7f0200e2;
        public static final int settingsreset_focus=0x7f0200e3;
        public static final int settingsreset_normal=0x7f0200e4;
        public static final int settingsreset_push=0x7f0200e5;
        public static final int settingssoundoff_focus=0x7f0200e6;
        public static final int settingssoundoff_normal=0x7f0200e7;
        public static final int settingssoundoff_push=0x7f0200e8;
        public static final int settingssoundon_focus=0x7f0200e9;
        public static final int settingssoundon_normal=0x7f0200ea;
        public static final int settingssoundon_push=0x7f0200eb;
        public static final int settingtextsound=0x7f0200ec;
        public static final int settingtextunit=0x7f0200ed;
        public static final int shaker=0x7f0200ee;
        public static final int shakestringimage=0x7f0200ef;
        public static final int tableheaderbarbackgound=0x7f0200f0;
        public static final int thumb_0=0x7f0200f1;
        public static final int thumb_1=0x7f0200f2;
        public static final int thumb_10=0x7f0200f3;
        public static final int thumb_100=0x7f0200f4;
        public static final int thumb_101=0x7f0200f5;
        public static final int thumb_102=0x7f0200f6;
        public static final int thumb_103=0x7f0200f7;
        public static final int thumb_104=0x7f0200f8;
        public static final int thumb_105=0x7f0200f9;
        public static final int thumb_106=0x7f0200fa;
        public static final int thumb_107=0x7f0200fb;
        public static final int thumb_108=0x7f0200fc;
        public static final int thumb_109=0x7f0200fd;
        public static final int thumb_11=0x7f0200fe;
        public static final int thumb_110=0x7f0200ff;
        public static final int thumb_111=0x7f020100;
        public static final int thumb_112=0x7f020101;
        public static final int thumb_113=0x7f020102;
        public static final int thumb_114=0x7f020103;
        public static final int thumb_115=0x7f020104;
        public static final int thumb_116=0x7f020105;
        public static final int thumb_117=0x7f020106;
        public static final int thumb_118=0x7f020107;
        public static final int thumb_119=0x7f020108;
        public static final int thumb_12=0x7f020109;
        public static final int thumb_120=0x7f02010a;
        public static final int thumb_121=0x7f02010b;
        public static final int thumb_122=0x7f02010c;
        public static final int thumb_13=0x7f02010d;
        public static final int thumb_14=0x7f02010e;
        public static final int thumb_15=0x7f02010f;
        public static final int thumb_16=0x7f020110;
        public static final int thumb_17=0x7f020111;
        public static final int thumb_18=0x7f020112;
        public static final int thumb_19=0x7f020113;
        public static final int thumb_2=0x7f020114;
        public static final int thumb_20=0x7f020115;
        public static final int thumb_21=0x7f020116;
        public static final int thumb_22=0x7f020117;
        public static final int thumb_23=0x7f020118;
        public static final int thumb_24=0x7f020119;
        public static final int thumb_25=0x7f02011a;
        public static final int thumb_26=0x7f02011b;
        public static final int thumb_27=0x7f02011c;
        public static final int thumb_28=0x7f02011d;
        public static final int thumb_29=0x7f02011e;
        public static final int thumb_3=0x7f02011f;
        public static final int thumb_30=0x7f020120;
        public static final int thumb_31=0x7f020121;
        public static final int thumb_32=0x7f020122;
        public static final int thumb_33=0x7f020123;
        public static final int thumb_34=0x7f020124;
        public static final int thumb_35=0x7f020125;
        public static final int thumb_36=0x7f020126;
        public static final int thumb_37=0x7f020127;
        public static final int thumb_38=0x7f020128;
        public static final int thumb_39=0x7f020129;
        public static final int thumb_4=0x7f02012a;
        public static final int thumb_40=0x7f02012b;
        public static final int thumb_41=0x7f02012c;
        public static final int thumb_42=0x7f02012d;
        public static final int thumb_43=0x7f02012e;
        public static final int thumb_44=0x7f02012f;
        public static final int thumb_45=0x7f020130;
        public static final int thumb_46=0x7f020131;
        public static final int thumb_47=0x7f020132;
        public static final int thumb_48=0x7f020133;
        public static final int thumb_49=0x7f020134;
        public static final int thumb_5=0x7f020135;
        public static final int thumb_50=0x7f020136;
        public static final int thumb_51=0x7f020137;
        public static final int thumb_52=0x7f020138;
        public static final int thumb_53=0x7f020139;
        public static final int thumb_54=0x7f02013a;
        public static final int thumb_55=0x7f02013b;
        public static final int thumb_56=0x7f02013c;
        public static final int thumb_57=0x7f02013d;
        public static final int thumb_58=0x7f02013e;
        public static final int thumb_59=0x7f02013f;
        public static final int thumb_6=0x7f020140;
        public static final int thumb_60=0x7f020141;
        public static final int thumb_61=0x7f020142;
        public static final int thumb_62=0x7f020143;
        public static final int thumb_63=0x7f020144;
        public static final int thumb_64=0x7f020145;
        public static final int thumb_65=0x7f020146;
        public static final int thumb_66=0x7f020147;
        public static final int thumb_67=0x7f020148;
        public static final int thumb_68=0x7f020149;
        public static final int thumb_69=0x7f02014a;
        public static final int thumb_7=0x7f02014b;
        public static final int thumb_70=0x7f02014c;
        public static final int thumb_71=0x7f02014d;
        public static final int thumb_72=0x7f02014e;
        public static final int thumb_73=0x7f02014f;
        public static final int thumb_74=0x7f020150;
        public static final int thumb_75=0x7f020151;
        public static final int thumb_76=0x7f020152;
        public static final int thumb_77=0x7f020153;
        public static final int thumb_78=0x7f020154;
        public static final int thumb_79=0x7f020155;
        public static final int thumb_8=0x7f020156;
        public static final int thumb_80=0x7f020157;
        public static final int thumb_81=0x7f020158;
        public static final int thumb_82=0x7f020159;
        public static final int thumb_83=0x7f02015a;
        public static final int thumb_84=0x7f02015b;
        public static final int thumb_85=0x7f02015c;
        public static final int thumb_86=0x7f02015d;
        public static final int thumb_87=0x7f02015e;
        public static final int thumb_88=0x7f02015f;
        public static final int thumb_89=0x7f020160;
        public static final int thumb_9=0x7f020161;
        public static final int thumb_90=0x7f020162;
        public static final int thumb_91=0x7f020163;
        public static final int thumb_92=0x7f020164;
        public static final int thumb_93=0x7f020165;
        public static final int thumb_94=0x7f020166;
        public static final int thumb_95=0x7f020167;
        public static final int thumb_96=0x7f020168;
        public static final int thumb_97=0x7f020169;
        public static final int thumb_98=0x7f02016a;
        public static final int thumb_99=0x7f02016b;
        public static final int topmenubackimage=0x7f02016c;
        public static final int topmenubtnfocus_01=0x7f02016d;
        public static final int topmenubtnfocus_02=0x7f02016e;
        public static final int topmenubtnfocus_03=0x7f02016f;
        public static final int topmenubtnfocus_04=0x7f020170;
        public static final int topmenubtnfocus_05=0x7f020171;
        public static final int topmenubtnfocus_06=0x7f020172;
        public static final int topmenubtnnormal_01=0x7f020173;
        public static final int topmenubtnnormal_02=0x7f020174;
        public static final int topmenubtnnormal_03=0x7f020175;
        public static final int topmenubtnnormal_04=0x7f020176;
        public static final int topmenubtnnormal_05=0x7f020177;
        public static final int topmenubtnnormal_06=0x7f020178;
        public static final int topmenubtnpush_01=0x7f020179;
        public static final int topmenubtnpush_02=0x7f02017a;
        public static final int topmenubtnpush_03=0x7f02017b;
        public static final int topmenubtnpush_04=0x7f02017c;
        public static final int topmenubtnpush_05=0x7f02017d;
        public static final int topmenubtnpush_06=0x7f02017e;
        public static final int topmenugrass_1=0x7f02017f;
        public static final int topmenutitle=0x7f020180;
        public static final int topmenutitle_1=0x7f020181;
        public static final int topmenutitle_2=0x7f020182;
    }
    public static final class id {
        public static final int FixedLayout=0x7f0b0008;
        public static final int FrameLayout01=0x7f0b0047;
        public static final int FrameLayout02=0x7f0b0049;
        public static final int ImageView01=0x7f0b000f;
        public static final int ImageView02=0x7f0b0004;
        public static final int LinearLayout01=0x7f0b000d;
        public static final int LinearLayout02=0x7f0b0013;
        public static final int LinearLayout03=0x7f0b0011;
        public static final int LinearLayout04=0x7f0b000e;
        public static final int LinearLayout05=0x7f0b0010;
        public static final int RelativeLayout01=0x7f0b0063;
        public static final int RelativelayoutDetail=0x7f0b001b;
        public static final int ResultLayout=0x7f0b0007;
        public static final int ScalingView=0x7f0b0000;
        public static final int TextView01=0x7f0b001e;
        public static final int TextView02=0x7f0b0012;
        public static final int baseTextView=0x7f0b001f;
        public static final int buttonSelectBase=0x7f0b005b;
        public static final int buttonSelectBirthday=0x7f0b000a;
        public static final int buttonSelectColor=0x7f0b005c;
        public static final int buttonSelectImage=0x7f0b005d;
        public static final int checkBoxUseDebugSettings=0x7f0b0057;
        public static final int cocktailGallery=0x7f0b001a;
        public static final int cocktailImageView=0x7f0b004b;
        public static final int editTextHostName=0x7f0b0052;
        public static final int editTextPassword=0x7f0b0056;
        public static final int editTextSearch=0x7f0b0064;
        public static final int editTextURL=0x7f0b0050;
        public static final int editTextUserName=0x7f0b0054;
        public static final int fortuneRankView1_1=0x7f0b0033;
        public static final int fortuneRankView1_2=0x7f0b0034;
        public static final int fortuneRankView1_3=0x7f0b0035;
        public static final int fortuneRankView1_4=0x7f0b0036;
        public static final int fortuneRankView1_5=0x7f0b0037;
        public static final int fortuneRankView2_1=0x7f0b0038;
        public static final int fortuneRankView2_2=0x7f0b0039;
        public static final int fortuneRankView2_3=0x7f0b003a;
        public static final int fortuneRankView2_4=0x7f0b003b;
        public static final int fortuneRankView2_5=0x7f0b003c;
        public static final int fortuneRankView3_1=0x7f0b003d;
        public static final int fortuneRankView3_2=0x7f0b003e;
        public static final int fortuneRankView3_3=0x7f0b003f;
        public static final int fortuneRankView3_4=0x7f0b0040;
        public static final int fortuneRankView3_5=0x7f0b0041;
        public static final int fortuneRankView4_1=0x7f0b0042;
        public static final int fortuneRankView4_2=0x7f0b0043;
        public static final int fortuneRankView4_3=0x7f0b0044;
        public static final int fortuneRankView4_4=0x7f0b0045;
        public static final int fortuneRankView4_5=0x7f0b0046;
        public static final int glassImageView=0x7f0b0023;
        public static final int grassFrameLayout=0x7f0b0068;
        public static final int imageButtonAbout=0x7f0b006e;
        public static final int imageButtonFavorite=0x7f0b0019;
        public static final int imageButtonReset=0x7f0b006d;
        public static final int imageButtonSound=0x7f0b006b;
        public static final int imageButtonUnit=0x7f0b006c;
        public static final int imageButtonWebSite=0x7f0b0026;
        public static final int imageButton_Check=0x7f0b000c;
        public static final int imageButton_Favorite=0x7f0b0075;
        public static final int imageButton_Fortune=0x7f0b0071;
        public static final int imageButton_ImageSearch=0x7f0b0074;
        public static final int imageButton_NameSearch=0x7f0b0073;
        public static final int imageButton_Settings=0x7f0b0076;
        public static final int imageButton_Today=0x7f0b0072;
        public static final int imageFrameLayout=0x7f0b0058;
        public static final int imageFrameLayoutButtonArea=0x7f0b0059;
        public static final int imageLinearLayout=0x7f0b005a;
        public static final int imageTextView=0x7f0b0025;
        public static final int imageView1=0x7f0b0009;
        public static final int imageViewBack=0x7f0b0002;
        public static final int imageViewBackGround=0x7f0b001c;
        public static final int imageViewBackGround2=0x7f0b006f;
        public static final int imageViewCocktail=0x7f0b0030;
        public static final int imageViewFavoriteLevel1=0x7f0b0016;
        public static final int imageViewFavoriteLevel2=0x7f0b0017;
        public static final int imageViewFavoriteLevel3=0x7f0b0018;
        public static final int imageViewRecipeAlcohol=0x7f0b0022;
        public static final int imageViewRecipeBase=0x7f0b001d;
        public static final int imageViewRecipeGrass=0x7f0b005f;
        public static final int imageViewRecipeMaterial=0x7f0b0061;
        public static final int imageViewRecipePage=0x7f0b0027;
        public static final int imageViewRecipeStyle=0x7f0b0024;
        public static final int imageViewRecipeTaste=0x7f0b0020;
        public static final int imageViewShaker=0x7f0b004a;
        public static final int imageViewSound=0x7f0b0069;
        public static final int imageViewTextCocktailName=0x7f0b002e;
        public static final int imageViewTextJob=0x7f0b002a;
        public static final int imageViewTextLove=0x7f0b0029;
        public static final int imageViewTextLuckyItem=0x7f0b002c;
        public static final int imageViewTextMoney=0x7f0b002b;
        public static final int imageViewTextTotal=0x7f0b0028;
        public static final int imageViewTopGrass=0x7f0b0077;
        public static final int imageViewTopmenu=0x7f0b0070;
        public static final int imageViewUnit=0x7f0b006a;
        public static final int layoutHostSetting=0x7f0b004c;
        public static final int layoutImageViewBack=0x7f0b0001;
        public static final int layoutSettings=0x7f0b0067;
        public static final int listViewImageSearch=0x7f0b005e;
        public static final int listViewNameSearch=0x7f0b0066;
        public static final int materialTextView=0x7f0b0062;
        public static final int nameFrameLayout=0x7f0b0005;
        public static final int saveYourBirthday=0x7f0b000b;
        public static final int scrollView1=0x7f0b0031;
        public static final int searchFrameLayout=0x7f0b0065;
        public static final int tableLayout1=0x7f0b004d;
        public static final int tableRow1=0x7f0b004e;
        public static final int tasteTextView=0x7f0b0021;
        public static final int technicTextView=0x7f0b0060;
        public static final int textViewAdvice=0x7f0b0032;
        public static final int textViewAlcohol=0x7f0b0014;
        public static final int textViewHostName=0x7f0b0051;
        public static final int textViewLuckyColor=0x7f0b002f;
        public static final int textViewLuckyItem=0x7f0b002d;
        public static final int textViewName=0x7f0b0006;
        public static final int textViewPassword=0x7f0b0055;
        public static final int textViewTaste=0x7f0b0015;
        public static final int textViewTitle=0x7f0b0048;
        public static final int textViewURL=0x7f0b004f;
        public static final int textViewUserName=0x7f0b0053;
        public static final int textViewVersion=0x7f0b0003;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int birthday=0x7f030001;
        public static final int cocktail=0x7f030002;
        public static final int detailswitcher=0x7f030003;
        public static final int detailview=0x7f030004;
        public static final int favoriteimage=0x7f030005;
        public static final int fortune_result=0x7f030006;
        public static final int fortunetelling=0x7f030007;
        public static final int glassview=0x7f030008;
        public static final int hostsettings=0x7f030009;
        public static final int imagesearch=0x7f03000a;
        public static final int materialview=0x7f03000b;
        public static final int namesearch=0x7f03000c;
        public static final int settings=0x7f03000d;
        public static final int topmenu=0x7f03000e;
    }
    public static final class raw {
        public static final int shakedown=0x7f060000;
        public static final int shakeend=0x7f060001;
        public static final int shakeup=0x7f060002;
    }
    public static final class string {
        /**  ボタンタイトル
         */
        public static final int BTN_BACK=0x7f0a0000;
        public static final int BTN_NO=0x7f0a0003;
        public static final int BTN_OK=0x7f0a0001;
        public static final int BTN_RECIPE_DETAIL=0x7f0a0013;
        public static final int BTN_RECIPE_SHAKE=0x7f0a0012;
        public static final int BTN_YES=0x7f0a0002;
        public static final int FORTUNE_ALERT_TEXT=0x7f0a0014;
        public static final int LABEL_ALC=0x7f0a0009;
        public static final int LABEL_FORTUNE_TARGET=0x7f0a000a;
        public static final int LINK_TEXT=0x7f0a0015;
        public static final int LINK_TEXT_CLEAT=0x7f0a0019;
        public static final int LINK_TEXT_DOL=0x7f0a0017;
        public static final int LINK_URL=0x7f0a0016;
        public static final int LINK_URL_CLEAT=0x7f0a001a;
        public static final int LINK_URL_DOL=0x7f0a0018;
        public static final int LINK_URL_MIDORI=0x7f0a001b;
        public static final int LOCALIZABLE=0x7f0a0033;
        public static final int MSG_AGE_REQUIREMENT=0x7f0a001e;
        public static final int MSG_RESET_FAVORITES=0x7f0a001d;
        public static final int UNIT_DEFAULT=0x7f0a001c;
        public static final int activity_animation_duration=0x7f0a0032;
        public static final int app_name=0x7f0a0031;
        public static final int PICKER_ITEM_NOTSPECIFY=0x7f0a0011;
        public static final int SELECT_BASE_ITEM_DEFALT=0x7f0a000e;
        public static final int SELECT_COLOR_ITEM_DEFALT=0x7f0a000f;
        public static final int SELECT_IMAGE_ITEM_DEFALT=0x7f0a0010;
        public static final int SQL_ALL=0x7f0a001f;
        public static final int SQL_ALL_FOR_FORTUNE=0x7f0a0029;
        public static final int SQL_ALL_WITH_USERINFO=0x7f0a002a;
        public static final int SQL_CONDITION=0x7f0a0027;
        public static final int SQL_FORTUNE_WITH_CATEGORY=0x7f0a003e;
        public static final int SQL_IMAGE_1=0x7f0a0022;
        public static final int SQL_IMAGE_1_WITH_USERINFO=0x7f0a002d;
        public static final int SQL_IMAGE_2=0x7f0a0023;
        public static final int SQL_NAME_1=0x7f0a0020;
        public static final int SQL_NAME_1_WITH_USERINFO=0x7f0a002c;
        public static final int SQL_NAME_2=0x7f0a0021;
        public static final int SQL_SELECT_1=0x7f0a0024;
        public static final int SQL_SELECT_1_PAID=0x7f0a0025;
        public static final int SQL_SELECT_1_PAID_WITH_USERINFO=0x7f0a002b;
        public static final int SQL_SELECT_2=0x7f0a0026;
        public static final int SQL_TBLRECIPE=0x7f0a0028;
        public static final int SQL_USERINFO_ALL=0x7f0a002e;
        public static final int SQL_USERINFO_WITH_NAME_1=0x7f0a002f;
        public static final int SQL_USERINFO_WITH_NAME_2=0x7f0a0030;
        public static final int TABLE_FAVORITE_INDEX_TITLE=0x7f0a000d;
        public static final int TABLE_INDEX_SEARCH_TITLE=0x7f0a000c;
        public static final int TABLE_INDEX_TITLE=0x7f0a000b;
        public static final int TITLE_BIRTH_INPUTBIRTH=0x7f0a0037;
        public static final int TITLE_BIRTH_MONTH=0x7f0a0034;
        public static final int TITLE_BIRTH_SAVEBIRTH=0x7f0a0036;
        public static final int TITLE_BIRTH_SHAKE_FORTUNE_ADDIMAGE_ACTIVE=0x7f0a003d;
        public static final int TITLE_BIRTH_SHAKE_FORTUNE_ADDIMAGE_JOB=0x7f0a003b;
        public static final int TITLE_BIRTH_SHAKE_FORTUNE_ADDIMAGE_LELAX=0x7f0a003c;
        public static final int TITLE_BIRTH_SHAKE_FORTUNE_ADDIMAGE_LOVE=0x7f0a003a;
        public static final int TITLE_BIRTH_SHAKE_FORTUNE_ADDIMAGE_TOTAL=0x7f0a0039;
        public static final int TITLE_BIRTH_SHAKE_TITLE=0x7f0a0038;
        public static final int TITLE_BIRTH_YOURBIRTH=0x7f0a0035;
        public static final int TITLE_FAVORITES=0x7f0a0008;
        public static final int TITLE_FORTUNE=0x7f0a0006;
        public static final int TITLE_IMAGESEARCH=0x7f0a0005;
        public static final int TITLE_NAMESEARCH=0x7f0a0004;
        public static final int TITLE_SETTINGS=0x7f0a0007;
    }
    public static final class style {
        public static final int Animation=0x7f070000;
        public static final int Animation_Activity=0x7f070001;
        public static final int MyTheme=0x7f070002;
        public static final int cocktailListTheme=0x7f070003;
    }
    public static final class styleable {
        /** <p>This symbol is the offset where the {@link com.galtarel.midori.R.attr#orgWidth}
          attribute's value can be found in the {@link #FixedLayout} array.

          <p>Note: orderの指定は重要、順番は変更しないこと
         */
        public static final int FixedLayout_orgWidth=0;
        public static final int FixedLayout_orgHeight=1;
        public static final int FixedLayout_fontResize=2;
        /** <p>This symbol is the offset where the {@link com.galtarel.midori.R.attr#posX}
          attribute's value can be found in the {@link #FixedLayout_Layout} array.
         */
        public static final int FixedLayout_Layout_posX=0;
        public static final int FixedLayout_Layout_posY=1;
        /** <p>This symbol is the offset where the {@link com.galtarel.midori.R.attr#scaleX}
          attribute's value can be found in the {@link #ScalingLayout} array.
         */
        public static final int ScalingLayout_scaleX=0;
        public static final int ScalingLayout_scaleY=1;
        public static final int ScalingLayout_smallScaling=2;
        public static final int ScalingLayout_adjustScaling=3;
        /** Attributes that can be used with a FixedLayout.
   <p>Includes the following attributes:</p>
   <table>
   <colgroup align="left" />
   <colgroup align="left" />
   <tr><th>Attribute</th><th>Description</th></tr>
   <tr><td><code>{@link #FixedLayout_fontResize com.galtarel.midori:fontResize}</code></td><td></td></tr>
   <tr><td><code>{@link #FixedLayout_orgHeight com.galtarel.midori:orgHeight}</code></td><td></td></tr>
   <tr><td><code>{@link #FixedLayout_orgWidth com.galtarel.midori:orgWidth}</code></td><td></td></tr>
   </table>

   @see #FixedLayout_fontResize
   @see #FixedLayout_orgHeight
   @see #FixedLayout_orgWidth
         */
        public static final int[] FixedLayout = {
            0x7f010004, 0x7f010005, 0x7f010006
        };
        /** Attributes that can be used with a FixedLayout_Layout.
   <p>Includes the following attributes:</p>
   <table>
   <colgroup align="left" />
   <colgroup align="left" />
   <tr><th>Attribute</th><th>Description</th></tr>
   <tr><td><code>{@link #FixedLayout_Layout_posX com.galtarel.midori:posX}</code></td><td></td></tr>
   <tr><td><code>{@link #FixedLayout_Layout_posY com.galtarel.midori:posY}</code></td><td></td></tr>
   </table>

   @see #FixedLayout_Layout_posX
   @see #FixedLayout_Layout_posY
         */
        public static final int[] FixedLayout_Layout = {
            0x7f010007, 0x7f010008
        };
        /** Attributes that can be used with a ScalingLayout.
   <p>Includes the following attributes:</p>
   <table>
   <colgroup align="left" />
   <colgroup align="left" />
   <tr><th>Attribute</th><th>Description</th></tr>
   <tr><td><code>{@link #ScalingLayout_adjustScaling com.galtarel.midori:adjustScaling}</code></td><td></td></tr>
   <tr><td><code>{@link #ScalingLayout_scaleX com.galtarel.midori:scaleX}</code></td><td></td></tr>
   <tr><td><code>{@link #ScalingLayout_scaleY com.galtarel.midori:scaleY}</code></td><td></td></tr>
   <tr><td><code>{@link #ScalingLayout_smallScaling com.galtarel.midori:smallScaling}</code></td><td></td></tr>
   </table>

   @see #ScalingLayout_adjustScaling
   @see #ScalingLayout_scaleX
   @see #ScalingLayout_scaleY
   @see #ScalingLayout_smallScaling
         */
        public static final int[] ScalingLayout = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };
    }
    public static final class xml {
        public static final int addressbutton=0x7f050000;
        public static final int backpattern=0x7f050001;
        public static final int birthday_button=0x7f050002;
        public static final int birthday_check_button=0x7f050003;
        public static final int cocktaillistbackground=0x7f050004;
        public static final int detail_button_website=0x7f050005;
        public static final int favoritebutton0=0x7f050006;
        public static final int favoritebutton1=0x7f050007;
        public static final int favoritebutton2=0x7f050008;
        public static final int favoritebutton3=0x7f050009;
        public static final int fortunecheckbutton=0x7f05000a;
        public static final int fortunerank1=0x7f05000b;
        public static final int fortunerank2=0x7f05000c;
        public static final int fortunerank3=0x7f05000d;
        public static final int fortunerank4=0x7f05000e;
        public static final int imagebuttonselect1=0x7f05000f;
        public static final int imagebuttonselect2=0x7f050010;
        public static final int imagebuttonselect3=0x7f050011;
        public static final int searchtext=0x7f050012;
        public static final int settingbutton_about=0x7f050013;
        public static final int settingbutton_reset=0x7f050014;
        public static final int settingbutton_sound_off=0x7f050015;
        public static final int settingbutton_sound_on=0x7f050016;
        public static final int settingbutton_unit_ml=0x7f050017;
        public static final int settingbutton_unit_oz=0x7f050018;
        public static final int topmenubutton1=0x7f050019;
        public static final int topmenubutton2=0x7f05001a;
        public static final int topmenubutton3=0x7f05001b;
        public static final int topmenubutton4=0x7f05001c;
        public static final int topmenubutton5=0x7f05001d;
        public static final int topmenubutton6=0x7f05001e;
    }
}

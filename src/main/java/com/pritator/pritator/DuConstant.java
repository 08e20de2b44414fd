package com.pritator.pritator;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Process-wide holder for the app's version code and the license and channel values read from the
 * manifest. The fields start as empty strings, so getters return "" until init runs.
 */
public class DuConstant {
    public static final String SDK_VER="1.0.0";
    public static final boolean isPritaTor=true;
    /**
     * Eagerly created when the class loads, so getInstance never returns null and needs no
     * locking. The fields themselves are plain, unsynchronized writes.
     */
    private static DuConstant instance = new DuConstant();
    private DuConstant(){}
    public static DuConstant getInstance(){
        return instance;
    }

    /**
     * Holds the app's versionCode as a decimal string. If the version lookup fails, it keeps its
     * previous value, which is "" on first use.
     */
    private String ac="";
    private String license="";
    private String lc="";

    /**
     * Both setters read from the PackageManager independently, so their order does not matter.
     * Calling init again re-reads the values and overwrites the earlier ones.
     */
    public void init(Context ctx){
        setAc(ctx);
        setLicenseAndChanel(ctx);
    }

    public String getLicense(){
        return license;
    }

    /**
     * Never throws for a missing package. That case resets license and lc to "" instead.
     */
    public void setLicenseAndChanel(Context ct){
        try {
            ApplicationInfo appInfo = ct.getPackageManager()
                    .getApplicationInfo(ct.getPackageName(), PackageManager.GET_META_DATA);
            // no <meta-data> entries declared in the manifest
            if (appInfo.metaData == null) {
                // With no meta-data bundle at all, both values are forced back to "", even if an
                // earlier call had set them.
                license="";
                lc="";
                return;
            }
            // Bundle.getString returns null when the key is absent, so license and lc can end up
            // null here rather than "". Callers of getLicense and getLc must allow for null.
            String sLicense = appInfo.metaData.getString("app_license");
            String sChanel=appInfo.metaData.getString("app_chanel");
            // Both fields are assigned together, so a manifest declaring only one of the two keys
            // leaves the other null.
            license=sLicense;
            lc=sChanel;
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only if the app's own package cannot be found. Both values are cleared, so
            // stale values never survive a failed lookup.
            license="";
            lc="";
            e.printStackTrace();
        }
    }
    public String getLc(){
        return lc;
    }

    public String getAc(){
        return ac;
    }

    /**
     * Catches every Exception, not just NameNotFoundException, so a failure never propagates out
     * of init.
     */
    public void setAc(Context ct){
        try {
            int version=ct.getPackageManager().getPackageInfo(ct.getPackageName(),0).versionCode;
            // Integer-to-string conversion, for example versionCode 12 becomes "12". Negative
            // codes keep their minus sign.
            ac=""+version;
        }catch(Exception e){
            // On failure, ac is left unchanged rather than reset to "", unlike the license path
            // above.
            e.printStackTrace();
        }
    }

    /**
     * A fixed block of HTML and JavaScript ad markup kept as a public, mutable static. Any code in
     * the process can reassign it. Escaped quotes and "\\n" sequences are in JavaScript source
     * form, so editing them changes what the script writes into the page.
     */
    public static String NOT_JUMP="<script type=\"text/javascript\">rubicon_cb = Math.random(); rubicon_rurl = document.referrer; if(top.location==document.location){rubicon_rurl = document.location;} rubicon_rurl = escape(rubicon_rurl);\n" +
            "window.rubicon_ad = \"3450172\" + \".\" + \"js\"; window.rubicon_creative = \"3563774\" + \".\" + \"js\"; document.write(\"<div style=\\\"width: 0; height: 0; overflow: hidden;\\\"><img border=\\\"0\\\" width=\\\"1\\\" height=\\\"1\\\" src=\\\"http://beacon-apac-hkg1.rubiconproject.com/beacon/d/a3d34564-f379-4a4a-9f43-75d126522bc3?accountId=16684&siteId=142842&zoneId=663636&e=6A1E40E384DA563BD159BB1792FED69D88BB2E28E200908B7C5EC116238ACF636D35BDFFF6525D5507074D90AF11D48FDB7E91AA023F94721299A1074586AF251A8687C87E600DD1D1AC514738C797601FF89AD98225D20B279DD146728F2C0D741BBFDDAE1E50E51F6B49A5B338C53C56C1BDE0CCADBC1CE0F02C462F02EB9C1DB897868E29E388D4848AB588B668CC4E26BA1F491ED8FA3321A4BB317E8D11\\\" alt=\\\"\\\" /></div>\\n\\n\"); rubicon_tag_code = \"%3cscript%20type=%22text/javascript%22%20src=%22https://pr.ybp.yahoo.com/ab/secure/true/imp/evBWVyzNizQTXC0cNozcs1BDtlKYLdFrGMtr8n_kdfZyk1MKjVJdFPYvENzE_yZLrVSN4QXaPRGYWvYb0On-KdlZf2pnDDx0Tcu-9Z68PDINbaHK8w_cBXylhjMQx-aEfFBl_ooc2beaz6uf31H9zcJcrAHZmYATDd8Na8kVdgFwyoxNrfj1ILgf0Z5zz2RSc47dmD_EREj9S8LEHOxLFW5qfqRHbsVPYPoOa_dZqpqU-fz3iDXIj4ALG8wojRbdOy265L4nNnetIyS1FXKtvaO_6hwSFP8LrjedzU3OTFCHpzWGtPtDC5d_bL15ILd5Qocqz9QK6FIrWkoiSB8H3Dd4HtLTr2oXgAXJCi82VeSI0dNtEuVxWWFQzhLlsl8UR6avhSG_JXDd5TaONonpInUgA_Zp6PUwRZDW3bTADmGHnvJyhuRPd9qsjJlvpFtxFAuKQgtaet_A7T1BT_y9LIO0OimNa8qSs_6_EklW39Mm8XSH5GmSmpzzwGuCc5qUnJfQUF14JmHnn1oMXIm6dKNPziFUTR8QXsIW81rmSRjYJFBco1hNbefTU8c6r-Bs0_8fAMwopjAeB97855_tJHoBlxJfbd8Gb3rHIYUx0u9DgAEGYMP9Y1Tp4y5yHrnfb4fEQEWma-9p4sW98Hmj7ldIK0udWKLV-ouC5JnOy2_S0BNySB94tUjAwdrNxvvFd3pa-W7_J7cQ-PnNWhZRaD6iCFgx1DF--5xF7910_0hxKhHU5rHbxFjkgmKgvwUQPyHLo6r0TUmwHiS0GIokaezabHAyIwxW-tWETCzqXsdw3y_0iWRQUoTSnmHCvQrKx38SsrhkVhUlWfXzZ_fP9y2wP6hDTejg7OfJ69gGhdAiY2oBeu2Ybw/wp/7F6376A5D03C0564%22%3e%3c/script%3e\"; rubicon_tag_code = rubicon_tag_code.replace(/##RUBICON_CB##/g,rubicon_cb); document.write(unescape(rubicon_tag_code)); document.write(\"<div style=\\\"height:0px;width:0px;overflow:hidden\\\"><script>(function(){document.write(\\'<iframe src=\\\"https://tap-secure.rubiconproject.com/partner/scripts/rubicon/emily.html?pc=16684/142842&geo=na&co=us\\\" frameborder=\\\"0\\\" marginwidth=\\\"0\\\" marginheight=\\\"0\\\" scrolling=\\\"NO\\\" width=\\\"0\\\" height=\\\"0\\\" style=\\\"height:0px;width:0px\\\"></iframe>\\');})();<\\/script></div>\\n\");</script>";
    /**
     * Another fixed ad markup sample with the same structure as NOT_JUMP. It ends with extra
     * trailing text after the closing script tag, so it is not a pure script block.
     */
    public static String Test_STR="<script type=\"text/javascript\">rubicon_cb = Math.random(); rubicon_rurl = document.referrer; if(top.location==document.location){rubicon_rurl = document.location;} rubicon_rurl = escape(rubicon_rurl);\n" +
            "                                                             window.rubicon_ad = \"3450172\" + \".\" + \"js\"; window.rubicon_creative = \"3563774\" + \".\" + \"js\"; document.write(\"<div style=\\\"width: 0; height: 0; overflow: hidden;\\\"><img border=\\\"0\\\" width=\\\"1\\\" height=\\\"1\\\" src=\\\"http://beacon-us-iad2.rubiconproject.com/beacon/d/909b8521-c93f-4e31-bca6-8d59e4ae9abb?accountId=16684&siteId=141230&zoneId=658570&e=6A1E40E384DA563B57B7A3C49EF2118218C532C4D0E7BB2EADA297C4DA8CF1FA3822A4545F946CB5A19ABE7602F6C16983DA7E4E4D5AF24E41DC4AD87DFFCF050101125F11CC7960A921B908B2E5B6520503754AA8A0BC0012964ECA2682BB63A43221096FE06321C78E148C119FCBDF5CEBF1F24AE7E3F392ECFF2655BE7D4D55A0ECFD2F3EA0EFB29005ECEFC1075B0725310C773DF8143321A4BB317E8D11\\\" alt=\\\"\\\" /></div>\\n\\n\"); rubicon_tag_code = \"%3cscript%20type=%22text/javascript%22%20src=%22http://pr.ybp.yahoo.com/ab/secure/false/imp/yXhUlu6NChS1W9YAWUuHWP9SE3NQ5TYxecahrXgpJNKaEK-BFl97VdfnSGMK5xfmWuOs7o-JwonqlRILPwo_cCm-jAUpgDWN8VHQDiCABdVQ-NyT11mfmjSj1R_onhuu6rd0_GK6vZo-ZjpNpwboqdjKHgGHxcVfwsbhZYyOE81fdKitI_JlfMqf0b77cYlGe64Hkl4fOJm8rMq74mC9oZP99EY8mIgTgExtdjbuzNkcr4NSnKBJZrOqc3tp3tqUV-rK9-LA9mlUy271scmG7nYQHZIWJtwapwYX4FEV8jpU1ShnW9XsZBWqLZcbBmlmapo0TXBMoopngOuzOz8h7mDlMv9_eIsPf5mJdDj7vu03LnM9-se1uuJYtgI25DEwiceAIdc0s5Pf6B4VnFzSHBtAtvkDdO6RHKrSY4RQQxJCGJjwkxW7leYsfK-eLpr8N7Ci3AWV_HsKH9oj1htrNvDhFgDZQh6TQLKf4JIKDxDY2gTd8Py9YHAaYJ6bJ7Im2L9YcP9B4cBOwJxIVxfDYSgfzYEn1wzMYY1C7lZLKjn_VzsIvT_DTVpgTcDY6V7qWUiDsPjcQcGXnJH2O2sIuuycV0viCS495E8RKhwc8jhFL9v83aTr9llZ0ietbsX2WknIMBLHuWG3NyXz7enTpc8knUbngJ97JmyH91d3zR3PQTsLDUSCLQsxKctJfh75_ZTy5p771xhOibvi56k50Xv1cf5MyD-01Rd5NVhQzfhauJ5RltCsXzPs5g6B1q8bmKsau2gLIM75OSL8daj5I3Ex1jPvHnfO1mjqy0Psj9ssITtqeGkPb37Q4XS_p7HwzfCIjv0McAURC3XzhN6HLyRkgQP5hRAS/wp/E2B8429DDF1E92B5%22%3e%3c/script%3e\"; rubicon_tag_code = rubicon_tag_code.replace(/##RUBICON_CB##/g,rubicon_cb); document.write(unescape(rubicon_tag_code)); document.write(\"\\n\");</script>\n" +
            "07-12 ";

/**
 * Ad markup whose embedded tag string is not closed before the literal ends. Treat its content as
 * opaque and pass it through unchanged rather than parsing it.
 */
public static String Test_GP="<script type=\"text/javascript\">rubicon_cb = Math.random(); rubicon_rurl = document.referrer; if(top.location==document.location){rubicon_rurl = document.location;} rubicon_rurl = escape(rubicon_rurl);\n" +
        "                                                           window.rubicon_ad = \"3161564\" + \".\" + \"js\"; window.rubicon_creative = \"3168919\" + \".\" + \"js\"; document.write(\"<div style=\\\"width: 0; height: 0; overflow: hidden;\\\"><img border=\\\"0\\\" width=\\\"1\\\" height=\\\"1\\\" src=\\\"http://beacon-apac-hkg1.rubiconproject.com/beacon/d/d41acf7f-3a7e-4e78-b712-4981569837bb?accountId=16684&siteId=141230&zoneId=658570&e=6A1E40E384DA563BE24A657A616997122DD5E55A7E6EB877584688ACA56BAF02F6B86D37EB09C8D01531D7E609F766B3F10BAABCC31D9B4DD034820286A11204C4F09E6AE3FBD933A921B908B2E5B652533564CC889823BEED66C8947706F372C9C6DEB9B6C1730A6F426B887BF3429E2C3B3538E7BBD2ED68B06160CB49CF5DB0EF97D5DCC19B64003482A9443798973C353E1CB346A690D54B2B95BEA47CC367B075A8B3FAC811\\\" alt=\\\"\\\" /></div>\\n<div style=\\\"width: 0; height: 0; overflow: hidden;\\\"><img border=\\\"0\\\" width=\\\"1\\\" height=\\\"1\\\" src=\\\"http://i.w55c.net/a.gif?t=0&rtbhost=rtb01-c.ap.dataxu.net&rts=1&btid=ODAyMDZhNmI5YjE4MTBmMWRiMTU3NzY3ZWNlODRkODRmZmUxNmU2NHxSRnFtekhzamp2fDE0OTYzODYxODM5MTZ8MXwwRk5USHAycHlyfDBSakp0RXc5THd8aWZhOjVkNGNjNDdlLTAyMmEtNDFlMC04OGQxLWFhOTAxYjk4ZGE0N19nYV9FWHw0MTI4MzR8fHx8MTcuMFB8VVNE&ei=RUBICON&wp_exchange=4028C85674554A43&js=0&ob=1&ccw=SUFCMjQjMS4w&ci=0CRM8JUIXi&fiu=MEZOVEhwMnB5cg&sd=publisher.example&s=http%3A%2F%2Fwww.publisher.example&ts=1496386183938&ai=0DaWrp7UuO&c=US&r=CA&m=807&pc=95123&rnd=3857140876661687&mi=YXBw&epid=UkIxNjY4NA&esid=UkJ4YXBpOjE0MTIzMDpjd0V1R2k4LVFheVU&ean=Demo+Exchange+%28App%29&abn=com.example.demoapp&ct=b1cca87ae82e40c7b29b2c3e67e2cd5a&os=YjQ1NzQ5MjdlMTg3NDhlYWIxNzI1&dc=WGNv&dv=MUw3MnhK&dm=MU05YzZRRTZ2Sg&dt=2dt0001&l=fGVufA&mt=2cmt0001&ri=2r0000&v=1&euid=N2FkNzFjMmU5MGY0NTYyNmZiYjE5ZWQ5MDYwNmEyYTNkNjIyMWY1OQ&mt=2cmt0001&mi=YXBw&aGA=ifa:5d4cc47e-022a-41e0-88d1-aa901b98da47&aSD=5ff729a4666865d6b8bfe339319f2678382293cb&aSH=54c6a7070e12aef597e8233057cbee3c259ab79e\\\" alt=\\\"\\\" /></div>\\n\"); rubicon_tag_code = \"%3ca%20target=%22_blank%22%20href=%22http://i.w55c.net/cl%3ft=1&btid=ODAyMDZhNmI5YjE4MTBmMWRiMTU3NzY3ZWNlODRkODRmZmUxNmU2NHxSRnFtekhzamp2fDE0OTYzODYxODM5MTZ8MXwwRk5USHAycHlyfDBSakp0RXc5THd8aWZhOjVkNGNjNDdlLTAyMmEtNDFlMC04OGQxLWFhOTAxYjk4ZGE0N19nYV9FWHw0MTI4MzR8fHx8MTcuMFB8VVNE&ei=RUBICON&tpc=&rurl=https://ad.atdmt.com/c/go%3bp=11227200920342%3bev.a=1%3bidfa=%3baaid=2d16e580bbad4a77fb058c34c7ae0813%3bidfa_lat=%3baaid_lat=%3bcache=3857140876661687%3bqpb=1%3fh=https://control.kochava.com/v1/cpi/click%3fcampaign_id=kopandoraradioandroid1134523b395684da79a7ac34f41bbf&amp%3bnetwork_id=2907&amp%3bclickid=ODAyMDZhNmI5YjE4MTBmMWRiMTU3NzY3ZWNlODRkODRmZmUxNmU2NHxSRnFtekhzamp2fDE0OTYzODYxODM5MTZ8MXwwRk5USHAycHlyfDBSakp0RXc5THd8aWZhOjVkNGNjNDdlLTAyMmEtNDFlMC04OGQxLWFhOTAxYjk4ZGE0N19nYV9FWHw0MTI4MzR8fHx8MTcuMFB8VVNE&amp%3bcreative_id=0CRM8JUIXi&amp%3bdevice_id=ifa:5d4cc47e-022a-41e0-88d1-aa901b98da47&amp%3bdevice_id_type=adid&amp%3bsite_id=0RjJtEw9Lw&amp%3bappend_app_conv_trk_params=1%22%3e%3cimg%20src=%22http://ads.w55c.net/t/d/0_5NoZNran.jpg%3fat=0&amp%3brtbhost=rtb01-c.ap.dataxu.net&amp%3bbtid=ODAyMDZhNmI5YjE4MTBmMWRiMTU3NzY3ZWNlODRkODRmZmUxNmU2NHxSRnFtekhzamp2fDE0OTYzODYxODM5MTZ8MXwwRk5USHAycHlyfDBSakp0RXc5THd8aWZhOjVkNGNjNDdlLTAyMmEtNDFlMC04OGQxLWFhOTAxYjk4ZGE0N19nYV9FWHw0MTI4MzR8fHx8MTcuMFB8VVNE&amp%3bei=RUBICON&amp%3bac=&amp%3bjs=0&amp%3bob=1&amp%3bccw=SUFCMjQjMS4w&amp%3bci=0CRM8JUIXi&amp%3bpsid=&amp%3bs=http%253A%252F%252Fwww.publisher.example&amp%3bts=1496386183938&amp%3bc=US&amp%3br=CA&amp%3bm=807&amp%3bpc=95123&amp%3bepid=UkIxNjY4NA&amp%3besid=UkJ4YXBpOjE0MTIzMDpjd0V1R2k4LVFheVU&amp%3bmi=YXBw&amp%3bwp_exchange=NWP%22%20border=%220%22%20height=%22250%22%20width=%22300%22%20alt=%22Advertisement%22/%3e%3cimg%20src=%22https://ad.atdmt.com/i/img%3bp=11227200920342%3bidfa=%3baaid=2d16e580bbad4a77fb058c34c7ae0813%3bidfa_lat=%3baaid_lat=%3bcache=3857140876661687%22/%3e%3c/a%3e%3cscript%20type=%22text/javascript%22%20src=%22http://cti.w55c.net/ct/creative_add_on.js%3fw=300&h=250&pos=top-right&zindex=0&\n";

}

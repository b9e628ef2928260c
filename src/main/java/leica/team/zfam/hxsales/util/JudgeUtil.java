/*
 * Holds shared integer codes, mostly pairs of a request code and the result code returned for it,
 * plus a few mutable static flags. The values are not unique across the class: 11 is both
 * OFFLine_PAY_SKIP and REBUY_SKIP_TO_MACHI_ORDER, and 200 is SALE_TYPE_TO_ADD_TYPE_RESULT,
 * USER_COM_LIST_TO_FILL_REQUEST_CODE and NEW_CREATE_ADDR_INFO_RESULT. A code is therefore only
 * meaningful when compared within one flow.
 */
package leica.team.zfam.hxsales.util;

public class JudgeUtil {
    //本地图片是1
    public static final int BEN_DI_PICTURE_URL = 1;
    //网络图片是2
    public static final int NET_PICTURE_URL = 2;

    /**
     * GO_TO_PAY_SKIP and the next three constants form two request/result pairs: 1 is answered by
     * 2, and 3 is answered by 4.
     */
    public static final int GO_TO_PAY_SKIP = 1;

    public static final int GO_TO_PAY_SKIP_RESULT = 2;

    public static final int ALI_PAY_SUCCESS_SKIP = 3;

    public static final int ALI_PAY_SUCCESS_SKIP_RESULT = 4;

    /**
     * Mutable and static, so any class can change it and the value stays for as long as the class
     * is loaded. It starts at 1, the same number as PERSONAL_MEM_NEXT_TO_SUBMIT, while
     * judgeIsOrNotComMem starts at 3, the same as COM_MEM_NEXT_TO_SUBMIT.
     */
    public static int judgeIsOrNot = 1;

    public static int judgeIsOrNotComMem = 3;

    /**
     * Mutable and starts at 0; IsLinkedCompanyDialog reads it when reloading extra info, where 1
     * selects the cart request and any other value selects the detail request.
     */
    public static int ENTER_TYPE_ADD_INFO;

    public static final int NO_PAY = 1;

    public static final int ALREADY_PAY = 2;
    //通过新增用户信息进入支付的标志
    public static final int NEW_CREATE_USER_INFO = 1;
    //下一步提交页面
    public static final int PERSONAL_MEM_NEXT_TO_SUBMIT = 1;

    public static final int COM_MEM_NEXT_TO_SUBMIT = 3;

    //通过新增地址信息进入支付的标志
    public static final int NEW_CREATE_ADDR_INFO = 2;

    //通过新增发票信息进入支付的标志
    public static final int NEW_CREATE_PAPER_INFO = 3;

    //复用填写时，选择从用户信息列表选择标志
    public static final int SELECT_USER_INFO_COPY = 4;
    //复用填写时，选择从收件人安排选择标志
    public static final int SELECT_RECEI_ADDR_COPY = 5;
    //复用填写时，选择从开票资料列表选择标志
    public static final int SELECT_PAPER_COPY = 6;
    //复用填写时，选择从联影绑定公司列表选择标志
    public static final int SELECT_LINK_COM_COPY = 7;

    //标志作为下一步提交的返回值
    public static final int PERSONAL_MEM_NEXT_TO_SUBMIT_RESULT = 2;

    public static final int COM_MEM_NEXT_TO_SUBMIT_RESULT = 4;

    /**
     * The OFFLine_PAY_ codes all end in 1: 11 for the skip, and 21, 31 and 41 for the results that
     * go with it.
     */
    public static final int OFFLine_PAY_SKIP = 11;

    public static final int OFFLine_PAY_SKIP_RESULT = 21;

    public static final int OFFLine_PAY_SKIP_TO_WATCH_RESULT = 31;

    public static final int OFFLine_PAY_SKIP_TO_WATCH_RESULT_RETURN = 41;

    public static final int REBUY_SKIP_TO_MACHI_ORDER = 11;

    public static final int PERSONAL_MEM_REBUY_SKIP_TO_MACHI_ORDER_RESULT = 22;

    public static final int COM_MEM_REBUY_SKIP_TO_MACHI_ORDER_RESULT = 33;

    public static final int WATCH_EDIT_SKIP = 15;

    public static final int WATCH_EDIT_SKIP_RESULT = 26;

    public static final int REQUEST_VIP = 17;

    public static final int RESULT_VIP = 18;

    public static final int SUBMIT_ORDER_TO_PAY = 12;

    public static final int SUBMIT_ORDER_TO_PAY_RESULT = 23;

    public static final int PERSONAL_REBUY_SKIP_TO_SUBMIT_RESULT = 55;

    public static final int COM_REBUY_SKIP_TO_SUBMIT_RESULT = 66;

    public static final int PERSONAL_REBUY_SUBMIT_SKIP_TO_PAY_RESULT = 88;

    public static final int COM_REBUY_SUBMIT_SKIP_TO_PAY_RESULT = 99;

    /**
     * SALE_RECORD_TO_SALE_TYPE (1) pairs with SALE_RECORD_TO_SALE_TYPE_RESULT (100), and
     * SALE_TYPE_TO_ADD_TYPE (2) pairs with SALE_TYPE_TO_ADD_TYPE_RESULT (200); ADD_ONE to
     * ADD_Three are simply 1 to 3.
     */
    public static final int SALE_RECORD_TO_SALE_TYPE = 1;

    public static final int ADD_ONE = 1;

    public static final int ADD_Two = 2;

    public static final int ADD_Three = 3;

    public static final int SALE_TYPE_TO_ADD_TYPE = 2;

    public static final int PERSONAL_MEM_MODIFY = 2;

    public static final int COM_MEM_MODIFY = 4;

    public static final int SALE_RECORD_TO_SALE_TYPE_RESULT = 100;

    public static final int SALE_TYPE_TO_ADD_TYPE_RESULT = 200;

    public static final int FILL_TO_NEW_CREATE_USER_REQUEST_CODE = 202;

    public static final int FILL_TO_NEW_CREATE_USER_RESULT_CODE = 203;
    //从联影绑定列表进入新建联影绑定公司的请求和响应码
    public static final int LINK_COMPANY_NEW_CREATE_REQUEST_CODE = 3;
    public static final int LINK_COMPANY_NEW_CREATE_RESULT_CODE = 4;


    //从用户联影绑定列表进入按提交页面的请求和响应码
    public static final int USER_COM_LIST_TO_FILL_REQUEST_CODE = 200;
    public static final int USER_COM_LIST_TO_FILL_RESULT_CODE = 201;

    //新建用户信息的响应码
    public static final int NEW_CREATE_USER_INFO_RESULT = 100;
    //新建地址信息的响应码
    public static final int NEW_CREATE_ADDR_INFO_RESULT = 200;
    //新建发票信息的响应码
    public static final int NEW_CREATE_PAPER_INFO_RESULT = 300;
    //编辑联影绑定公司的请求和响应码
    public static final int LINK_COMPANY_EDIT_REQUEST_CODE = 5;
    public static final int LINK_COMPANY_EDIT_RESULT_CODE = 6;
    //系统拍照的请求码
    public static final int SKIP_SYSTEM_CAMERA_REQUESTCODE = 2;
    //从系统相册选取照片的请求码
    public static final int SKIP_SYSTEM_PICTURE_REQUESTCODE = 1;

    //从用户信息列表选择标志
    public static final int SELECT_USER_INFO_COPY_RESULT = 400;
    //从收件人安排选择标志
    public static final int SELECT_RECEI_ADDR_COPY_RESULT = 500;
    //从开票资料列表选择标志
    public static final int SELECT_PAPER_COPY_RESULT = 600;
    //从联影绑定公司列表选择标志
    public static final int SELECT_LINK_COM_COPY_RESULT = 700;


    //定义Handler线程正常执行，数据加载成功
    public static final int MSG_LOAD_SUCCESS = 2;
    //定义Handler线程正常执行，数据加载失败
    public static final int MSG_LOAD_FAILED = 3;
    //定义Handler线程正常执行，继续加载数据
    public static final int MSG_LOAD_DATA = 1;
}

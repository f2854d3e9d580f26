package com.dalsaria.www.httpapi.bean;

/**
 * The result of one request: what kind of result it is (dataType), the parsed entity, and the
 * request's url, status and time for error reports.
 */
public class DataHull<T extends BaseBean> {

    /** Values of dataType. */
    public interface DataType {
        int NET_ERROR = 257;
        int PARSE_ERROR = 258;
        int DATA_IS_INTEGRITY = 259;
        int DATA_IS_NULL = 263;
        int DATA_NO_UPDATE = 265;
    }

    private int dataType = DataType.NET_ERROR;
    private T dataEntity;
    private int updataId;
    private String message;
    private int errMsg = -1;
    private String[] errorInfo;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public T getDataEntity() {
        return dataEntity;
    }

    public void setDataEntity(T dataEntity) {
        this.dataEntity = dataEntity;
    }

    public int getUpdataId() {
        return updataId;
    }

    public void setUpdataId(int updataId) {
        this.updataId = updataId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(int errMsg) {
        this.errMsg = errMsg;
    }

    public String[] getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String[] errorInfo) {
        this.errorInfo = errorInfo;
    }
}

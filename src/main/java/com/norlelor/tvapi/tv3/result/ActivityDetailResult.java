/*
 * Holds an API result carrying a list of gift entries and a welcome picture string.
 */
package com.norlelor.tvapi.tv3.result;

import com.norlelor.tvapi.tv3.ApiResult;
import com.norlelor.tvapi.tv3.result.model.GiftInfo;

import java.util.List;

public class ActivityDetailResult extends ApiResult
{
    public List<GiftInfo> giftList;

    public String welcomePic;
}

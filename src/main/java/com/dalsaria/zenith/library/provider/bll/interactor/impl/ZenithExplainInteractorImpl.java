/*
 * Fetches the explanation configuration from the web API and reshapes it for callers. The
 * constructor has the inherited component inject this instance. requestExplainConfig then builds a
 * request for the /v1/config path, runs it through the RxCompat net transformer and the base
 * class's default response check, and maps the checked ZenithExplainResponse into a
 * ZenithExplainConfig. Each call to requestExplainConfig builds a new Observable chain.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import com.dalsaria.zenith.library.provider.bll.interactor.base.ZenithBaseInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithExplainInteractor;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithExplainConfig;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithExplainResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.webapi.ZenithWebApiConstants;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.wangjie.dal.request.a.b.c;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * Extends ZenithBaseInteractor for getProviderUserInteractorComponent and checkResponseDefault,
 * which are both used below, and fulfils ZenithExplainInteractor through requestExplainConfig.
 */
public class ZenithExplainInteractorImpl extends ZenithBaseInteractor implements ZenithExplainInteractor {

    /**
     * Package-private, with no modifier, so that ZenithExplainInteractorImpl_MembersInjector in
     * the same package can assign it directly; it is null until injection runs.
     */
    @Inject
    c xRequestCreator;

    public ZenithExplainInteractorImpl() {
        // requestExplainConfig dereferences xRequestCreator, so injection has to happen before any
        // request. Running it in the constructor means every instance built with new goes through
        // the component's inject before the constructor returns, including the one made by
        // ZenithExplainInteractorImpl_Factory.get.
        getProviderUserInteractorComponent().inject(this);
    }

    /**
     * Emits a ZenithExplainConfig for a response that passes the checks. Any error emitted
     * upstream, from the request or from checkResponseDefault, reaches the subscriber as onError
     * without passing through map.
     */
    @Override
    public Observable<ZenithExplainConfig> requestExplainConfig() {
        // The path is formatted by formatWebApiDefault as soon as this method is called, not when
        // the Observable is subscribed. The map step copies intro video, rule, question and about,
        // in that order, into the ZenithExplainConfig constructor, so reordering these arguments
        // would put each part in the wrong slot.
        return xRequestCreator.a(
                ZenithWebApiConstants.formatWebApiDefault("/v1/config"))
                .c()
                .a(ZenithExplainResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault())
                .map(response -> new ZenithExplainConfig(
                        response.getIntroVideo(),
                        response.getRule(),
                        response.getQuestion(),
                        response.getAbout()));
    }

    private String getTestJson() {
        return "{\n" +
                "  \"about\":\n" +
                "  [\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"示例公司\",\n" +
                "      \"title\":\n" +
                "      \"开发者\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    }\n" +
                "  ],\n" +
                "  \"code\":\n" +
                "  0,\n" +
                "  \"msg\":\n" +
                "  \"success\",\n" +
                "  \"nowTime\":\n" +
                "  1514736000,\n" +
                "  \"question\":\n" +
                "  [\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"常见问题content\",\n" +
                "      \"title\":\n" +
                "      \"常见问题title\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    }\n" +
                "  ],\n" +
                "  \"rule\":\n" +
                "  [\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"游戏将定期举行，开始前我们将推送消息提醒。请确保已打开推送，\",\n" +
                "      \"title\":\n" +
                "      \"首先，参与到在线游戏\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"游戏将定期举行，开始前我们将推送消息提醒。请确保已打开推送，\",\n" +
                "      \"title\":\n" +
                "      \"回答问题，要准要快\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"如果你点选了错误答案，或超时未作答，你都将遭淘汰，将无法角逐当期的奖金，你都将遭淘汰，将无法角逐当期的奖金；\",\n" +
                "      \"title\":\n" +
                "      \"超时或答错，就会出局\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"游戏将定期举行，开始前我们将推送消息提醒。\",\n" +
                "      \"title\":\n" +
                "      \"全部答对，即冲顶成功\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"游戏将定期举行，开始前我们将推送消息提醒。请确保已打开推送\",\n" +
                "      \"title\":\n" +
                "      \"没人成功？奖金也不浪费\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"content\":\n" +
                "      \"dsadasdassssssssssssssssssssssssssss\",\n" +
                "      \"title\":\n" +
                "      \"dsadasdas\"\n" +
                "    }\n" +
                "  ]\n" +
                "}";
    }


}

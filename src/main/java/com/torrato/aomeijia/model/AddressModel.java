/*
 * Client for the server's MemberAddress endpoints, which delete, add, edit, fetch and list a
 * member's addresses, set the default address and list areas. It also serves as the data shape
 * that Gson fills from address JSON. Each request method builds its URL with buildGetUrl, calls
 * BIBStart on the callback, and sends a POST whose body holds the key and that call's values. The
 * reply comes back on the xUtils callback: the text is parsed into a ResultsModel, state 1 leads
 * to BIBSucessful with the parsed data, and any other state or a transport error leads to
 * BIBFailed. The request methods read only their arguments, never the fields of the instance they
 * are called on.
 */
package com.torrato.aomeijia.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrato.aomeijia.model.adapter.ThtGosn;

import foundation.log.LogUtils;

import java.util.ArrayList;

public class AddressModel extends BaseModel {
    /**
     * Server id of the address, 0 until one is read from a reply. Both address_edit overloads send
     * it to pick the record, while both address_add overloads leave it out.
     */
    public int address_id = 0;
    public int member_id = 0;
    public String true_name = "";
    public int area_id = 0;
    /**
     * province_id, city_id and post_code have no initializer, so each is 0 on a new model. The
     * three name fields below start null, unlike the fields set to empty text.
     */
    public int province_id;
    public int city_id;
    public int post_code;
    public String area_info = "";
    public String address = "";
    public String tel_phone = "";
    public String mob_phone = "";
    public String province_name;
    public String city_name;
    public String area_name;
    /**
     * No request in this class sends this flag. The default is changed by posting an address_id to
     * modify_defaut_address.
     */
    public int is_default = 0;
    /**
     * dlyp_id, area, street and phone are sent by no method here. They only hold what Gson reads
     * from a reply.
     */
    public int dlyp_id = 0;
    public String area;
    public String street;
    public String phone;
    /** Set on an order's receiver: the name, the courier and the address as a nested record. */
    public String reciver_name;
    public String e_name;
    /**
     * Typed as AddressModel itself, so Gson can read a nested receiver object into a full model.
     * It stays null when the JSON has none, because it has no initializer.
     */
    public AddressModel reciver_info;

    /**
     * Deletes one address by id. Unlike the other calls, success hands on rm.getStringDatas(), the
     * data as text, not a parsed model.
     */
    public void address_del(String key, int address_id, final BaseModelIB bib) {
        String url = buildGetUrl("MemberAddress", "address_del");
        // A null bib is only logged. The method goes on, calls BIBStart and sends the request all
        // the same.
        if (null == bib) {
            LogUtils.e("TTError", "address_del 参数bib为null");
        }
        // BIBStart runs before send, so the start notice comes before the success or failure
        // notice for this request.
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("address_id", String.valueOf(address_id));

        // The reply arrives later on this callback, and the method itself returns at once.
        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                // getInstanseFromStr turns the raw reply text into a ResultsModel. Only state 1 is
                // success; any other state hands the whole parsed model to BIBFailed, so the
                // caller gets what the server sent.
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState().intValue() == 1) {
                    BIBSucessful(bib, rm.getStringDatas());
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Any transport failure becomes a ResultsModel with code -999 and a fixed
                // network-timeout message. error and msg are not passed on.
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }
    /**
     * Posts area_id with the key to MemberAddress/area_list and reads the data as a JSON array of
     * AreaModel.
     */
    public void area_list(String key, int area_id, final BaseModelIB bib) {
        String url = buildGetUrl("MemberAddress", "area_list");
        if (null == bib) {
            LogUtils.e("TTError", "area_list 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("area_id", String.valueOf(area_id));

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState().intValue() == 1) {
                    Gson gson = ThtGosn.genGson();
                    // The anonymous TypeToken subclass keeps the element type ArrayList<AreaModel>
                    // at run time, despite erasure. With a plain ArrayList.class, Gson would fill
                    // the list with maps rather than AreaModel objects.
                    java.lang.reflect.Type type = new TypeToken<ArrayList<AreaModel>>() {
                    }.getType();
                    ArrayList<AreaModel> modelList = gson.fromJson(rm.getJsonDatas(), type);
                    BIBSucessful(bib, modelList);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }
    /**
     * Adds an address from separate values; no address_id is sent. On success the callback gets
     * the AddressModel that Gson reads from the data part of the reply.
     */
    public void address_add(String key, String true_name, String mob_phone,
                       int province_id, String province_name,
                       int city_id, String city_name,
                       int area_id, String area_name,
                       String address, final BaseModelIB bib) {
        String url = buildGetUrl("MemberAddress", "address_add");
        if (null == bib) {
            LogUtils.e("TTError", "address_add 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);

        // Ids go as decimal text through String.valueOf. For example, city_id 110100 is sent as
        // "110100", and an id left unset goes as "0".
        params.addBodyParameter("area_id", String.valueOf(area_id));
        params.addBodyParameter("province_id", String.valueOf(province_id));
        params.addBodyParameter("city_id", String.valueOf(city_id));

        // Text values go as they are. true_name and mob_phone hold empty text on a new model, but
        // any argument may be null when passed here.
        params.addBodyParameter("true_name", true_name);
        params.addBodyParameter("mob_phone", mob_phone);
        params.addBodyParameter("province_name", province_name);
        params.addBodyParameter("city_name", city_name);
        params.addBodyParameter("area_name", area_name);
        params.addBodyParameter("address", address);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState().intValue() == 1) {
                    Gson gson = ThtGosn.genGson();
                    // getJsonDatas supplies the data part as JSON, and the Gson from
                    // ThtGosn.genGson reads it into a new AddressModel.
                    AddressModel addressModel = gson.fromJson(rm.getJsonDatas(), AddressModel.class);
                    BIBSucessful(bib, addressModel);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }
    /**
     * Sends the same request as the field-by-field overload, with every value read from addModel.
     * addModel must not be null: its fields are read before anything is sent, so a null one throws
     * before BIBStart.
     */
    public void address_add(String key, AddressModel addModel, final BaseModelIB bib) {
        String url = buildGetUrl("MemberAddress", "address_add");
        if (null == bib) {
            LogUtils.e("TTError", "address_add 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);

        // address_id is not read from addModel here, so a model that already has an id is still
        // posted as a new address.
        params.addBodyParameter("area_id", String.valueOf(addModel.area_id));
        params.addBodyParameter("province_id", String.valueOf(addModel.province_id));
        params.addBodyParameter("city_id", String.valueOf(addModel.city_id));

        params.addBodyParameter("true_name", addModel.true_name);
        params.addBodyParameter("mob_phone", addModel.mob_phone);
        params.addBodyParameter("province_name", addModel.province_name);
        params.addBodyParameter("city_name", addModel.city_name);
        params.addBodyParameter("area_name", addModel.area_name);
        params.addBodyParameter("address", addModel.address);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState().intValue() == 1) {
                    Gson gson = ThtGosn.genGson();
                    // The success data is the AddressModel Gson builds from the reply, not
                    // addModel. Callers that want the server's view must use the object passed to
                    // BIBSucessful.
                    AddressModel addressModel = gson.fromJson(rm.getJsonDatas(), AddressModel.class);
                    BIBSucessful(bib, addressModel);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }
    /**
     * Same body as the model address_add, plus address_id, which names the record to change.
     * addModel must not be null, and its address_id must be the server id; a new model's 0 goes as
     * "0".
     */
    public void address_edit(String key, AddressModel addModel, final BaseModelIB bib) {
        String url = buildGetUrl("MemberAddress", "address_edit");
        if (null == bib) {
            LogUtils.e("TTError", "address_edit 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);

        // address_id goes first, but order in the body carries no meaning here. Each value is sent
        // under its own name.
        params.addBodyParameter("address_id", String.valueOf(addModel.address_id));
        params.addBodyParameter("area_id", String.valueOf(addModel.area_id));
        params.addBodyParameter("province_id", String.valueOf(addModel.province_id));
        params.addBodyParameter("city_id", String.valueOf(addModel.city_id));

        params.addBodyParameter("true_name", addModel.true_name);
        params.addBodyParameter("mob_phone", addModel.mob_phone);
        // The names go as they are, as in address_add, so a model whose name fields were never
        // set passes null to addBodyParameter.
        params.addBodyParameter("province_name", addModel.province_name);
        params.addBodyParameter("city_name", addModel.city_name);
        params.addBodyParameter("area_name", addModel.area_name);
        params.addBodyParameter("address", addModel.address);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState().intValue() == 1) {
                    Gson gson = ThtGosn.genGson();
                    // The edited address comes back parsed as a single AddressModel, as in
                    // address_add.
                    AddressModel addressModel = gson.fromJson(rm.getJsonDatas(), AddressModel.class);
                    BIBSucessful(bib, addressModel);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }
    /**
     * Field-by-field form of address_edit. Here the names go as they are, as in the model
     * overload.
     */
    public void address_edit(String key, int address_id, String true_name, String mob_phone,
                       int province_id, String province_name,
                       int city_id, String city_name,
                       int area_id, String area_name,
                       String address, final BaseModelIB bib) {
        // Posts to the same endpoint as the model overload, with the values given one by one.
        String url = buildGetUrl("MemberAddress", "address_edit");
        if (null == bib) {
            LogUtils.e("TTError", "address_edit 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);

        // Unlike the add overloads, this sends address_id, so a wrong id edits another record or
        // fails on the server side.
        params.addBodyParameter("address_id", String.valueOf(address_id));
        params.addBodyParameter("area_id", String.valueOf(area_id));
        params.addBodyParameter("province_id", String.valueOf(province_id));
        params.addBodyParameter("city_id", String.valueOf(city_id));

        params.addBodyParameter("true_name", true_name);
        params.addBodyParameter("mob_phone", mob_phone);
        params.addBodyParameter("province_name", province_name);
        params.addBodyParameter("city_name", city_name);
        params.addBodyParameter("area_name", area_name);
        params.addBodyParameter("address", address);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState().intValue() == 1) {
                    Gson gson = ThtGosn.genGson();
                    AddressModel addressModel = gson.fromJson(rm.getJsonDatas(), AddressModel.class);
                    BIBSucessful(bib, addressModel);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }
    /**
     * Fetches one address by id and passes on the AddressModel Gson reads from the reply.
     */
    public void address_info(String key, int address_id, final BaseModelIB bib) {
        String url = buildGetUrl("MemberAddress", "address_info");
        if (null == bib) {
            LogUtils.e("TTError", "address_info 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("address_id", String.valueOf(address_id));

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState().intValue() == 1) {
                    Gson gson = ThtGosn.genGson();
                    // A reply whose data part is empty or not an object gives Gson nothing usable
                    // to fill the model, so the parsed data passed on can be incomplete.
                    AddressModel addressModel = gson.fromJson(rm.getJsonDatas(), AddressModel.class);
                    BIBSucessful(bib, addressModel);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }
    /**
     * Posts only the key. The data is read as an array, so success hands on an
     * ArrayList<AddressModel>.
     */
    public void address_list(String key, final BaseModelIB bib) {
        String url = buildGetUrl("MemberAddress", "address_list");
        if (null == bib) {
            LogUtils.e("TTError", "address_list 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState().intValue() == 1) {
                    Gson gson = ThtGosn.genGson();
                    // Uses the same TypeToken approach as area_list, here so the list holds
                    // AddressModel objects rather than maps.
                    java.lang.reflect.Type type = new TypeToken<ArrayList<AddressModel>>() {
                    }.getType();
                    ArrayList<AddressModel> modelList = gson.fromJson(rm.getJsonDatas(), type);
                    BIBSucessful(bib, modelList);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }
    /**
     * Posts the address_id to modify_defaut_address. On success the data is parsed as a single
     * AddressModel, unlike address_del, which hands on text.
     */
    public void modify_defaut_address(String key, int address_id, final BaseModelIB bib) {
        String url = buildGetUrl("MemberAddress", "modify_defaut_address");
        if (null == bib) {
            LogUtils.e("TTError", "modify_defaut_address 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("address_id", String.valueOf(address_id));

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                // Only state 1 passes the parsed model on. Any other state goes to BIBFailed with
                // the ResultsModel as received.
                if (rm.getState().intValue() == 1) {
                    Gson gson = ThtGosn.genGson();
                    AddressModel addressModel = gson.fromJson(rm.getJsonDatas(), AddressModel.class);
                    BIBSucessful(bib, addressModel);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }
    /**
     * Posts only the key. The data is parsed as an array, so the success callback gets an
     * ArrayList<AddressModel>, not one model, and callers take the address from the list.
     */
    public void member_default_address(String key, final BaseModelIB bib) {
        String url = buildGetUrl("MemberAddress", "member_default_address");
        if (null == bib) {
            LogUtils.e("TTError", "member_default_address 参数bib为null");
        }
        BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);

        genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState().intValue() == 1) {
                    Gson gson = ThtGosn.genGson();
                    // The list type here matches address_list, so both calls hand the callback the
                    // same kind of object.
                    java.lang.reflect.Type type = new TypeToken<ArrayList<AddressModel>>() {
                    }.getType();
                    ArrayList<AddressModel> modelList = gson.fromJson(rm.getJsonDatas(), type);
                    BIBSucessful(bib, modelList);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Failures here end the same way as in every other call in this class: code -999
                // with the fixed message.
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }
}

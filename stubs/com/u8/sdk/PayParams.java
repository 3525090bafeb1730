/*
 * Stand-in for the U8 platform's payment parameters (stubs/): keeps what MuJoySdkPlugin sets, in
 * order, and shows it in toString for the platform stand-in's log.
 */
package com.u8.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class PayParams {

    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setProductId(String productId) { values.put("productId", productId); }

    public void setProductName(String productName) { values.put("productName", productName); }

    public void setProductDesc(String productDesc) { values.put("productDesc", productDesc); }

    public void setPrice(double price) { values.put("price", price); }

    public void setBuyNum(int buyNum) { values.put("buyNum", buyNum); }

    public void setCoinNum(int coinNum) { values.put("coinNum", coinNum); }

    public void setServerId(String serverId) { values.put("serverId", serverId); }

    public void setServerName(String serverName) { values.put("serverName", serverName); }

    public void setRoleId(String roleId) { values.put("roleId", roleId); }

    public void setRoleName(String roleName) { values.put("roleName", roleName); }

    public void setRoleLevel(int roleLevel) { values.put("roleLevel", roleLevel); }

    public void setVip(String vip) { values.put("vip", vip); }

    public void setExtension(String extension) { values.put("extension", extension); }

    public void setSkuType(String skuType) { values.put("skuType", skuType); }

    public void setRatio(int ratio) { values.put("ratio", ratio); }

    public void setProduct_detail(String productDetail) { values.put("productDetail", productDetail); }

    @Override
    public String toString() {
        return "PayParams" + values;
    }
}

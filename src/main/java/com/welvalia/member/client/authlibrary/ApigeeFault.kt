package com.welvalia.member.client.authlibrary

/** The APIgee structure for faults. "faultstring" is carried as [message]. */
data class ApigeeFault(val detail: ApigeeFaultDetail, val message: String) {

    companion object {
        /** Builds an `ApigeeFault` from a given [map]. This will be the deserialized response when an Apigee fault occurs. */
        fun build(map: Map<String, Any?>): ApigeeFault? {
            // Any missing or wrongly typed key yields null instead of throwing. The cast checks
            // only that "detail" is a Map; its entries are not checked to be strings.
            @Suppress("UNCHECKED_CAST")
            val detailMap = map["detail"] as? Map<String, String> ?: return null
            val message = map["faultstring"] as? String ?: return null
            val detail = ApigeeFaultDetail.build(detailMap) ?: return null
            return ApigeeFault(detail, message)
        }
    }
}

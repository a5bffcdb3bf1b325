package com.welvalia.member.client.authlibrary

data class ApigeeFaultDetail(val faultType: ApigeeFaultType) {

    companion object {
        /** Builds an `ApigeeFaultDetail` from a given [map]. This will be the deserialized response when an Apigee fault occurs. */
        fun build(map: Map<String, String>): ApigeeFaultDetail? {
            // Returns null only when "errorcode" is absent; any present code, known or not, yields
            // a detail.
            val errorCode = map["errorcode"] ?: return null
            return ApigeeFaultDetail.build(errorCode)
        }

        /** Builds an `ApigeeFaultDetail` from a given [errorCode]. Controlled by an enum of known Apigee fault types. */
        fun build(errorCode: String): ApigeeFaultDetail {
            val faultType = ApigeeFaultType.build(errorCode)
            return ApigeeFaultDetail(faultType)
        }
    }
}

package app.featureflags

import com.google.gson.reflect.TypeToken

import sg.lanteto.alias.entity.response.ApiErrorResponse

// Type token of the API error body.
internal class ApiErrorType : TypeToken<ApiErrorResponse>()

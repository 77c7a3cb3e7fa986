package com.selvatec.android.ui.otpVerification.useCases

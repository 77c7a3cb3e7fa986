package com.selvatec.android.app.repositories.meProfile

package com.dalletec.business.usecase.plan

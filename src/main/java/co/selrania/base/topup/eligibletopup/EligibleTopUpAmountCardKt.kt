package co.selrania.base.topup.eligibletopup

package co.selrania.base.storage

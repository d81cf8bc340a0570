package co.selrania.base.core.generic.view

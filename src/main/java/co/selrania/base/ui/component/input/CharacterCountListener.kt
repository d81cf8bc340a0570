package co.selrania.base.ui.component.input

package com.touchcomp.basementor.constants.enums.analiseprecovendaproduto;

public enum EnumConstAnalisePrecoVendaProduto {
    ;
}

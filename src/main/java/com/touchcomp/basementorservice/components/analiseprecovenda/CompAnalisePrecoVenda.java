package com.touchcomp.basementorservice.components.analiseprecovenda;

public class CompAnalisePrecoVenda {
}

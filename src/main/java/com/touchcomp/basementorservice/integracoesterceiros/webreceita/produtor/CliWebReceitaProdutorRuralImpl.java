package com.touchcomp.basementorservice.integracoesterceiros.webreceita.produtor;

public class CliWebReceitaProdutorRuralImpl {
}

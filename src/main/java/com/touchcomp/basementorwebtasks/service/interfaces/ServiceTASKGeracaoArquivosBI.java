package com.touchcomp.basementorwebtasks.service.interfaces;

import com.touchcomp.basementor.model.vo.GeracaoArquivosBI;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;

import java.util.List;
import java.util.Map;

public interface ServiceTASKGeracaoArquivosBI {

    /**
     * Generates the files of each item of the generation once for each row given (the filter BI's
     * rows), and logs the generation.
     */
    void gerarArquivosBI(List<Map> dados, GeracaoArquivosBI geracaoArquivosBI) throws ExceptionBuildBI;
}

/*
 * Turns the filter rows into PDF files. For every row and every item of the generation, it builds
 * the item's BI with the row's values as parameters, then moves the output to a path made from the
 * item's folder and name with the row's placeholders filled in. After all files are written it
 * saves one log record with the current date. Any failure to build, move or save stops the run
 * with ExceptionBuildBI, and files already moved stay where they are.
 */
package com.touchcomp.basementorwebtasks.service.impl.geracaoarquivosbi;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.GeracaoArquivosBI;
import com.touchcomp.basementor.model.vo.GeracaoArquivosBIItem;
import com.touchcomp.basementor.model.vo.LogGeracaoArquivosBI;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.components.businessintelligence.model.DefaultBIParamsMap;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorwebtasks.service.interfaces.ServiceTASKGeracaoArquivosBI;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Generates the files of a GeracaoArquivosBI: each item's BI, run with the values of a row of the
 * filter BI, gives a PDF saved under the item's path and name, where {COLUNA} stands for the
 * row's value of that column.
 */
@Service
public class ServiceTASKGeracaoArquivosBIImpl implements ServiceTASKGeracaoArquivosBI {

    @Autowired
    private ServiceBuildBusinessIntelligenceImpl serviceBuildBI;

    @Override
    public void gerarArquivosBI(List<Map> dados, GeracaoArquivosBI geracaoArquivosBI) throws ExceptionBuildBI {
        // With no rows, one empty row is used instead, so each item still gives one file. That
        // file is built with no parameters, and its folder and name are left unfilled.
        List<Map> linhas = dados == null || dados.isEmpty() ? Collections.singletonList(new HashMap()) : dados;
        for (Map linha : linhas) {
            for (GeracaoArquivosBIItem item : geracaoArquivosBI.getItensEnvio()) {
                DefaultBIParamsMap<String, Object> params = new DefaultBIParamsMap<>();
                // A fresh parameter map for each item keeps one item's build from seeing values
                // added during another's.
                params.putAll(linha);
                DataOutputBI out = serviceBuildBI.gerarConverterFormatoImpBI(item.getBusinessIntelligence(), ConstEnumFormImprBI.PDF,
                        EnumConstTipoSistema.DESKTOP, params, null);
                // Example: folder /bi/{EMPRESA} and name {MES}.pdf with a row of EMPRESA=1 and
                // MES=3 give /bi/1/3.pdf.
                File destino = new File(preencher(item.getCaminhoArquivo(), linha), preencher(item.getNomeArquivo(), linha));
                try {
                    // Creates any missing folders first. The result of mkdirs is not checked, so a
                    // folder that can't be made shows up as the move's IOException.
                    destino.getAbsoluteFile().getParentFile().mkdirs();
                    // Moving rather than copying leaves no output file behind. A file of the same
                    // name is overwritten, so two rows that fill in to the same name keep only the
                    // last one.
                    Files.move(out.getFile().toPath(), destino.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    throw new ExceptionBuildBI("Erro ao gravar o arquivo " + destino + ": " + e.getMessage(), e);
                }
            }
        }
        // Saved only after every file is written, so a run that fails leaves no log.
        LogGeracaoArquivosBI log = new LogGeracaoArquivosBI();
        log.setGeracaoArquivosBI(geracaoArquivosBI);
        log.setDataGeracao(new Date());
        try {
            new CoreBaseDAO(LogGeracaoArquivosBI.class).saveOrUpdate(log);
        } catch (ExceptionDatabase e) {
            throw new ExceptionBuildBI("Erro ao gravar o log da geração: " + e.getMessage(), e);
        }
    }

    /**
     * Replaces every {key} of the row with String.valueOf its value, so a null value becomes the
     * text null, and placeholders whose key is not in the row stay as they are. texto must not be
     * null, because replace is called on it.
     */
    private static String preencher(String texto, Map linha) {
        String ret = texto;
        for (Object o : linha.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            ret = ret.replace("{" + e.getKey() + "}", String.valueOf(e.getValue()));
        }
        return ret;
    }
}

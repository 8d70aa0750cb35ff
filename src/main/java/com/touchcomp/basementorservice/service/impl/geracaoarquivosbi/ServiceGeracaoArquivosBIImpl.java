/*
 * Reads the logs of one BI file generation from a base date onward.
 */
package com.touchcomp.basementorservice.service.impl.geracaoarquivosbi;

import com.touchcomp.basementor.model.vo.GeracaoArquivosBI;
import com.touchcomp.basementor.model.vo.LogGeracaoArquivosBI;

import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceGeracaoArquivosBIImpl {

    /**
     * The logs of the generation made from the date given on.
     */
    public List<LogGeracaoArquivosBI> getFindLogsGeracaoArquivosBIs(Date dataBase, GeracaoArquivosBI geracaoArquivosBI) {
        // The date bound is inclusive, so a log stamped exactly at dataBase is returned. Results
        // come oldest first by generation date.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from LogGeracaoArquivosBI l where l.geracaoArquivosBI = :geracao and l.dataGeracao >= :data order by l.dataGeracao")
                .setParameter("geracao", geracaoArquivosBI)
                .setParameter("data", dataBase)
                .list();
    }
}

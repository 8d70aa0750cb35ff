package com.touchcomp.basementorservice.service.impl.ticketfiscal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeItemTicketFiscal;
import com.touchcomp.basementor.model.vo.TicketFiscal;
import com.touchcomp.basementorspringcontext.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.auxmain.TestStart;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreService;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.output.XMLOutputter;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * ExportarImportarXmlTicketFiscalFrame's round trip: the tickets of the period written to a file
 * come back into another company with their grades, and the company that has them refuses them.
 */
class ServiceTicketFiscalExportacaoImplTest {

    @TempDir
    File pasta;

    @Test
    void exportaEImportaEmOutraEmpresa() throws Exception {
        TestStart.logar();
        Empresa empresa = (Empresa) CoreService.simpleSave(new CoreBaseDAO(Empresa.class), new Empresa());
        CentroEstoque centro = new CentroEstoque();
        centro.setEmpresa(empresa);
        centro = (CentroEstoque) CoreService.simpleSave(new CoreBaseDAO(CentroEstoque.class), centro);
        TicketFiscal t = new TicketFiscal();
        t.setEmpresa(empresa);
        t.setNumero(System.nanoTime() % 1000000000L);
        t.setSerie("T1");
        t.setDataCadastro(new Date());
        t.setDataFechamento(dia(10));
        t = (TicketFiscal) CoreService.simpleSave(new CoreBaseDAO(TicketFiscal.class), t);
        GradeItemTicketFiscal g = new GradeItemTicketFiscal();
        g.setTicketFiscal(t);
        g.setEmpresa(empresa);
        g.setCentroEstoque(centro);
        g.setQuantidade(3.5);
        g.setDataMovimentacao(dia(10));
        CoreService.simpleSave(new CoreBaseDAO(GradeItemTicketFiscal.class), g);

        Element xml = Context.get(ServiceTicketFiscalExportacaoImpl.class).exportarTicketFiscal(empresa, dia(9), dia(11), (short) 0, null);
        File arquivo = new File(pasta, "tickets.xml");
        try (OutputStream out = new FileOutputStream(arquivo)) {
            new XMLOutputter().output(new Document(xml), out);
        }

        ServiceTicketFiscalImportacaoImpl importacao = Context.get(ServiceTicketFiscalImportacaoImpl.class);
        Empresa outra = (Empresa) CoreService.simpleSave(new CoreBaseDAO(Empresa.class), new Empresa());
        StringBuilder mensagens = new StringBuilder();
        List<TicketFiscal> importados = importacao.importarTicketFiscal(outra, arquivo, mensagens, null, (short) 0, null, null, null, null);
        assertEquals(1, importados.size(), mensagens.toString());
        assertEquals(t.getNumero(), importados.get(0).getNumero());
        Map<String, Object> p = new HashMap<>();
        p.put("ticket", importados.get(0));
        List<GradeItemTicketFiscal> grades = importacao.getDao().executeHQL(p, "from GradeItemTicketFiscal g where g.ticketFiscal = :ticket");
        assertEquals(1, grades.size());
        assertEquals(3.5, grades.get(0).getQuantidade(), 0.0);
        assertEquals(centro.getIdentificador(), grades.get(0).getCentroEstoque().getIdentificador());

        mensagens = new StringBuilder();
        assertTrue(importacao.importarTicketFiscal(empresa, arquivo, mensagens, null, (short) 0, null, null, null, null).isEmpty());
        assertTrue(mensagens.toString().contains("já existe"), mensagens.toString());
    }

    private static Date dia(int dia) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(1998, Calendar.MAY, dia);
        return c.getTime();
    }
}

package com.touchcomp.basementorservice.service.impl.ticketfiscalterceiros;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.TicketFiscalTerceiros;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreService;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.output.XMLOutputter;
import org.junit.jupiter.api.Test;

/**
 * The export of a company's entry tickets to XML and their import into another company, as the
 * ticket XML screen does.
 */
class ServiceTicketFiscalTerceirosImplTest {

    private static Empresa novaEmpresa() throws Exception {
        return (Empresa) CoreService.simpleSave(new CoreBaseDAO(Empresa.class), new Empresa());
    }

    @Test
    void exportaEImportaOsTicketsDoPeriodo() throws Exception {
        Empresa origem = novaEmpresa();
        Empresa destino = novaEmpresa();
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MAY, 10, 8, 15, 0);
        Date dia = c.getTime();
        TicketFiscalTerceiros t = new TicketFiscalTerceiros();
        t.setEmpresa(origem);
        t.setNumero(4321L);
        t.setDataTicket(dia);
        t.setPlaca("ABC1D23");
        t.setPesoBruto(15000.0);
        t.setPesoTara(5000.0);
        t.setPesoLiquido(10000.0);
        CoreService.simpleSave(new CoreBaseDAO(TicketFiscalTerceiros.class), t);

        ServiceTicketFiscalTerceirosImpl service = new ServiceTicketFiscalTerceirosImpl();
        Element xml = service.exportarTicketFiscalEntrada(origem, dia, dia);
        assertEquals(1, xml.getChildren("ticketFiscalEntrada").size());
        File file = File.createTempFile("tickets", ".xml");
        try (OutputStream out = new FileOutputStream(file)) {
            new XMLOutputter().output(new Document(xml), out);
        }

        StringBuilder mensagens = new StringBuilder();
        List<TicketFiscalTerceiros> importados = service.importarTicketFiscalEntrada(destino, null, file, mensagens);
        assertEquals(1, importados.size());
        TicketFiscalTerceiros novo = importados.get(0);
        assertEquals(destino, novo.getEmpresa());
        assertEquals(Long.valueOf(4321L), novo.getNumero());
        assertEquals("ABC1D23", novo.getPlaca());
        assertEquals(10000.0, novo.getPesoLiquido(), 0.001);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(dia), new SimpleDateFormat("yyyy-MM-dd").format(novo.getDataTicket()));

        assertTrue(service.importarTicketFiscalEntrada(destino, null, file, mensagens).isEmpty());
        assertTrue(mensagens.toString().contains("4321"));
    }
}

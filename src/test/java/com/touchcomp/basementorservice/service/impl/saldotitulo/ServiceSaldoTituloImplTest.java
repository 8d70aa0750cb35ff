package com.touchcomp.basementorservice.service.impl.saldotitulo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.BaixaTituloAntecipado;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Titulo;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import mentor.auxmain.TestStart;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Test;

/**
 * The balance of an advance title that settlements can still use: its value less what they used,
 * read in the row layout (Integer id, BigDecimal balance) that the settlement screen casts.
 */
class ServiceSaldoTituloImplTest {

    @Test
    void saldoDoTituloAntecipado() throws Exception {
        TestStart.logar();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        Titulo t = new Titulo();
        t.setPagRec((short) 0);
        t.setAntecipado((short) 1);
        t.setValor(100.0);
        t.setValorSaldo(0.0);
        t.setDataVencimento(new Date());
        t.setEmpresa(empresa);
        Titulo salvo = (Titulo) CoreService.simpleSave(new CoreBaseDAO(Titulo.class), t);
        BaixaTituloAntecipado usado = new BaixaTituloAntecipado();
        usado.setTitulo(salvo);
        usado.setValor(30.0);
        CoreService.simpleSave(new CoreBaseDAO(BaixaTituloAntecipado.class), usado);

        ServiceSaldoTituloImpl service = new ServiceSaldoTituloImpl();
        CoreBdUtil.getInstance().executeInTransaction(() -> {
            List rows = service.getTitulosAntecipados((short) 0, (short) 0, (short) 0, null, empresa.getIdentificador(), null);
            Object[] linha = null;
            for (Object o : rows) {
                Object[] r = (Object[]) o;
                if (((Integer) r[0]).longValue() == salvo.getIdentificador()) {
                    linha = r;
                }
            }
            assertEquals(70.0, ((BigDecimal) linha[1]).doubleValue());
            assertEquals(70.0, service.getSaldoTituloAntecipado((short) 0, (short) 0, null, salvo.getIdentificador(),
                    empresa.getIdentificador(), null));
            // a receivable title is not this payable's advance
            assertNull(service.getSaldoTituloAntecipado((short) 1, (short) 0, null, salvo.getIdentificador(),
                    empresa.getIdentificador(), null));
            return null;
        });
    }
}

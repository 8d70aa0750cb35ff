package com.touchcomp.basementorservice.service.impl.leituraarquivoponto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.ItemLeituraArquivoPonto;

import java.util.Date;

import org.junit.jupiter.api.Test;

class ServiceItemLeituraArquivoPontoImplTest {

    /**
     * The time-clock adjustment screen: a day changed by hand gets back its punches and totals;
     * a second change keeps the first copy, so the data restored is the one read from the file.
     */
    @Test
    void alteraERecuperaDadosOriginaisDoDia() {
        ServiceItemLeituraArquivoPontoImpl service = new ServiceItemLeituraArquivoPontoImpl();
        ItemLeituraArquivoPonto item = new ItemLeituraArquivoPonto();
        Date entrada = new Date(1_700_000_000_000L);
        item.setEntrada1(entrada);
        item.setSaldoHoras(-1.5);
        item.setDiaUtil((short) 1);
        item.setMotivoAbono("consulta; retorno");

        service.alterarDadosPonto(item, false);
        assertEquals(Short.valueOf((short) 1), item.getInformarManual());
        item.setEntrada1(new Date(1_700_000_360_000L));
        item.setSaldoHoras(0.0);
        service.alterarDadosPonto(item, false);
        item.setDiaUtil((short) 0);

        service.recuperarDadosPonto(item);
        assertEquals(entrada, item.getEntrada1());
        assertEquals(-1.5, item.getSaldoHoras());
        assertEquals(Short.valueOf((short) 1), item.getDiaUtil());
        assertNull(item.getSaida1());
        assertEquals("consulta, retorno", item.getMotivoAbono());
        assertEquals(Short.valueOf((short) 0), item.getInformarManual());
        assertNull(item.getDadosItemAntesAlteracao());
    }
}

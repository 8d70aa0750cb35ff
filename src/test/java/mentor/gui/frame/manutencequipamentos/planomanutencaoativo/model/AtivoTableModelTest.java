/*
 * Saves an equipment, a maintenance plan, an order tying both with status 1, and a closed closing
 * of that order on a fixed date. It then builds a one-row table model from a map keyed by the
 * names the model reads. Column 4 must first show the closing date, since the asset has no last
 * maintenance set. Text typed into column 4 as day/month/year-hour:minute must then be parsed into
 * the row's asset and read back.
 */
package mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.AtivoDataUltimaManutencao;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;

import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

import mentor.auxmain.TestStart;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;

import org.junit.jupiter.api.Test;

class AtivoTableModelTest {

    /**
     * An asset of a plan whose last order was closed on 10/01/2026: the last maintenance typed as
     * 20/02/2026 08:00 stays in the row and in the cell after it is painted again.
     */
    @Test
    void dataDigitadaPosteriorAoUltimoFechamentoFica() throws Exception {
        TestStart.logar();
        Equipamento equipamento = new Equipamento();
        equipamento.setNome("Compressor " + System.nanoTime());
        equipamento = salvar(equipamento);
        PlanoManutencaoAtivo plano = salvar(new PlanoManutencaoAtivo());
        // GregorianCalendar months are zero-based, so month 0 is January; time is midnight.
        Date fechamento = new GregorianCalendar(2026, 0, 10).getTime();
        OrdemServico os = new OrdemServico();
        // The remainder keeps the order code at no more than eight digits.
        os.setCodigo(String.valueOf(System.nanoTime() % 100000000));
        os.setEmpresa(StaticObjects.getLogedEmpresa());
        os.setStatus((short) 1);
        os.setEquipamento(equipamento);
        os.setDataProgramada(fechamento);
        os.setPlanosManutencaoAtivo(Arrays.asList(plano));
        os = salvar(os);
        FechamentoOrdemServico fechado = new FechamentoOrdemServico();
        fechado.setOrdemServico(os);
        fechado.setOsFechada((short) 1);
        fechado.setDataFechamento(fechamento);
        salvar(fechado);

        AtivoDataUltimaManutencao ativo = new AtivoDataUltimaManutencao();
        ativo.setAtivo(equipamento);
        ativo.setLock((short) 0);
        // A raw map; its keys must match the names the model looks up.
        HashMap linha = new HashMap();
        linha.put("ATIVO_DATA_ULTIMA_MANUTENCAO", ativo);
        linha.put("PLANO_MANUTENCAO_ATIVO", plano);
        linha.put("IS_ACUMULATIVO", false);
        AtivoTableModel model = new AtivoTableModel(Arrays.asList(linha));
        assertEquals(fechamento.getTime(), ((Date) model.getValueAt(0, 4)).getTime());

        model.setValueAt("20/02/2026-08:00", 0, 4);
        // Month 1 is February, at 08:00 with zero seconds, matching the typed text; dates are
        // compared in milliseconds.
        Date digitada = new GregorianCalendar(2026, 1, 20, 8, 0).getTime();
        assertEquals(digitada.getTime(), ((Date) model.getValueAt(0, 4)).getTime());
        // The model wrote into the same asset object that was placed in the map.
        assertEquals(digitada.getTime(), ativo.getDataUltimaManutencao().getTime());
    }

    private static <T> T salvar(T vo) throws Exception {
        return (T) new CoreBaseDAO(vo.getClass()).saveOrUpdate(vo);
    }
}

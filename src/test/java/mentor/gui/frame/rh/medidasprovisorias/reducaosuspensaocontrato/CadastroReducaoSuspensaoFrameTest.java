/*
 * Saves a collaborator with six daily hours, builds a 60-day adhesion ending at a fixed instant
 * with one 25% reduction for that collaborator, and runs the service's salvarCadastroAdesao action
 * on it. Inside a transaction it reloads the adhesion and checks the collaborator's flag, its day
 * count and the stability period the save derived. It then runs excluirCadastroAdesao and checks
 * that the adhesion is gone, that the hours are unchanged and that the flag is back to 0.
 */
package mentor.gui.frame.rh.medidasprovisorias.reducaosuspensaocontrato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.CadastroReducaoColaborador;
import com.touchcomp.basementor.model.vo.CadastroReducaoSuspensaoContrato;
import com.touchcomp.basementor.model.vo.Colaborador;

import java.util.ArrayList;
import java.util.Date;

import mentor.auxmain.TestStart;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Test;

/**
 * The emergency benefit enrolment saved and deleted as its screen does it: the collaborator takes
 * the enrolment's data and a stability after its end, and keeps its daily hours on deletion, as
 * no reduction cut them.
 */
class CadastroReducaoSuspensaoFrameTest {

    /**
     * Milliseconds in one day (24 × 60 × 60 × 1000); every date below is the end instant plus or
     * minus whole multiples of it.
     */
    private static final long DIA = 86400000L;

    @Test
    void salvaAdesaoComEstabilidadeEExcluiSemAlterarAsHoras() throws Exception {
        TestStart.logar();
        Colaborador c = new Colaborador();
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setHorasTrabDia(6.0);
        c = (Colaborador) CoreService.simpleSave(new CoreBaseDAO(Colaborador.class), c);
        Date fim = new Date(1767225600000L);
        CadastroReducaoSuspensaoContrato vo = new CadastroReducaoSuspensaoContrato();
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        // The start lies 60 days before the end, which agrees with qtadeDias and diasAdesao, both
        // 60.
        vo.setDataInicioAdesao(new Date(fim.getTime() - 60 * DIA));
        vo.setDataFinal(fim);
        vo.setQtadeDias(60L);
        CadastroReducaoColaborador red = new CadastroReducaoColaborador();
        red.setCadastroReducao(vo);
        red.setColaborador(c);
        red.setDataFinal(fim);
        red.setDiasAdesao(60L);
        red.setPercentualReducao(25.0);
        vo.setReducoes(new ArrayList<>());
        vo.getReducoes().add(red);

        // The service returns the saved adhesion, which replaces vo so that its identifier is
        // available and the deletion receives the saved object.
        vo = (CadastroReducaoSuspensaoContrato) ServiceFactory.getServiceCadastroReducaoSuspensaoContrato()
                .execute(CoreRequestContext.newInstance().setAttribute("vo", vo), "salvarCadastroAdesao");
        Long id = vo.getIdentificador();
        Long idColab = c.getIdentificador();
        // The reductions, the collaborator and the stability reached from the reloaded record are
        // all read inside one transaction; the null return only satisfies the callback's result
        // type.
        CoreBdUtil.getInstance().executeInTransaction(() -> {
            CadastroReducaoSuspensaoContrato lido = (CadastroReducaoSuspensaoContrato) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(CadastroReducaoSuspensaoContrato.class), id);
            CadastroReducaoColaborador r = lido.getReducoes().get(0);
            assertEquals(Short.valueOf((short) 1), r.getColaborador().getAderidoBeneficioEmergencial());
            assertEquals(Long.valueOf(60L), r.getColaborador().getDiasAdesao());
            // With end E, the stability runs from E + 1 day to E + 61 days, that is, from the day
            // after the adhesion ends over a span as long as its 60 days.
            assertEquals(fim.getTime() + DIA, r.getEstabilidade().getDataInicio().getTime());
            assertEquals(fim.getTime() + 61 * DIA, r.getEstabilidade().getDataFim().getTime());
            return null;
        });

        ServiceFactory.getServiceCadastroReducaoSuspensaoContrato().execute(CoreRequestContext.newInstance().setAttribute("vo", vo), "excluirCadastroAdesao");
        assertNull(CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(CadastroReducaoSuspensaoContrato.class), id));
        Colaborador lido = (Colaborador) CoreService.simpleFindByPrimaryKey(new CoreBaseDAO(Colaborador.class), idColab);
        // no 2206 reduced them, so the hours stay as they were
        assertEquals(6.0, lido.getHorasTrabDia(), 1e-9);
        assertEquals(Short.valueOf((short) 0), lido.getAderidoBeneficioEmergencial());
    }
}

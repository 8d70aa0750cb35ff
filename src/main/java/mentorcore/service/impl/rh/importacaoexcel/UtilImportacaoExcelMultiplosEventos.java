/*
 * Posts the events read from one collaborator's sheet line onto that collaborator's payroll
 * movement, one row at a time, through the shared launch generator.
 */
package mentorcore.service.impl.rh.importacaoexcel;

import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.HashMap;
import java.util.List;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.impl.rh.apuracaoponto.leituraplanilha.UtilityGeracaoLancamentos;

public class UtilImportacaoExcelMultiplosEventos {

    /**
     * Posts every event row of one collaborator's sheet line on the payroll.
     */
    public void criarLancamentosImportados(MovimentoFolha mov, List<HashMap> eventos, EmpresaRh empresaRh) throws ExceptionService {
        // A null event list posts nothing and raises no error.
        if (eventos == null) {
            return;
        }
        UtilityGeracaoLancamentos util = new UtilityGeracaoLancamentos();
        // Each map is one event row, handed to the same generator instance together with the
        // movement and the company settings.
        for (HashMap h : eventos) {
            util.criarLancamentosImportados(mov, h, empresaRh);
        }
    }
}

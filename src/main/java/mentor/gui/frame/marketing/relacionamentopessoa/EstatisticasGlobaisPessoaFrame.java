/*
 * Counts a person's titles, adds up their value and finds the earliest and latest issue dates with
 * one aggregate HQL query, then shows the four figures in an information dialog titled with the
 * person's name. A null person throws FrameDependenceException before any query runs.
 */
package mentor.gui.frame.marketing.relacionamentopessoa;

import com.touchcomp.basementor.model.vo.Pessoa;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.dao.CoreBaseDAO;

/**
 * Shows the totals of a person's financial titles: how many, their value, and the first and last
 * issue dates.
 */
public class EstatisticasGlobaisPessoaFrame {

    public static void showDialog(Pessoa pessoa) throws FrameDependenceException {
        if (pessoa == null) {
            throw new FrameDependenceException("Selecione uma pessoa.");
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pessoa", pessoa);
        // An aggregate query with no group by returns one row, so the get(0) below holds even when
        // the person has no titles; in that case the count is 0 and the sum, min and max come back
        // null.
        List<Object[]> res = CoreBaseDAO.GENERIC_DAO.executeHQL(params,
                "select count(t), sum(t.valor), min(t.dataEmissao), max(t.dataEmissao) from Titulo t where t.pessoa = :pessoa");
        Object[] r = res.get(0);
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        // A null sum is shown as 0.0 and a null date as "-"; dates are shown as day/month/year.
        DialogsHelper.showInfo("Títulos: " + r[0]
                + "\nValor total: " + (r[1] == null ? 0.0 : r[1])
                + "\nPrimeira emissão: " + (r[2] == null ? "-" : f.format((Date) r[2]))
                + "\nÚltima emissão: " + (r[3] == null ? "-" : f.format((Date) r[3])), "Estatísticas de " + pessoa.getNome());
    }
}

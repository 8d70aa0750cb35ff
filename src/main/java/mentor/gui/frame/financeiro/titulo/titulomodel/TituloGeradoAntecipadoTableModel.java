/*
 * Backs an 8-column table of titles in which due date, competence date, value, note, document type
 * and collection portfolio can be edited, each cell mapped to one Titulo field. Whether a row can
 * be edited is decided once per row index and cached in hash, which addRows resets so a new list
 * is judged afresh. Editing the value or the due date also updates the title's management
 * accounting entries.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.titulo.HelperTitulos;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.tools.DateUtil;

public class TituloGeradoAntecipadoTableModel extends StandardTableModel {

	/**
	 * Keys are row indexes and values are the Boolean cached by isCellEditable. These entries go
	 * stale once the rows change, which is why both the constructor and addRows reset the map.
	 */
	private HashMap hash = new HashMap();

	private static final TLogger logger = TLogger
			.get(TituloGeradoAntecipadoTableModel.class);

	public TituloGeradoAntecipadoTableModel(List objects) {
		super(objects);
		hash = new HashMap();
	}

	boolean[] canEdit = new boolean[] { false,

	false, true,

	true, true,

	true, true,

	true, };

	/**
	 * Element i is the class reported for column i. getColumnClass indexes this array directly, so
	 * it must keep eight entries.
	 */
	Class[] types = new Class[] { Long.class, Short.class, Date.class,
			Date.class, Double.class, String.class, String.class, String.class, };

	@Override
	public void addRows(List objects, boolean append) {
		super.addRows(objects, append);
		hash = new HashMap();
	}

	/**
	 * The first query for a row computes the result from the title's identifier and its antecipado
	 * flag (1 locks it) and caches it, so a locked row shows its message only once. For unlocked
	 * rows, columns 2 and 4 are also locked while BloquearAlteracaoTitulosFaturamento is 1. That
	 * check changes only the local value, not the cache, so it is read again on each call.
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		Titulo vo = (Titulo) this.getObject(rowIndex);
		Boolean b = (Boolean) hash.get(rowIndex);
		if (b == null) {
			if (!ToolMethods.isEquals(vo.getIdentificador(),
					b)
					&& ToolMethods.isEquals(vo.getAntecipado(), (short) 1)) {
				b = false;
			} else {
				b = true;
			}
			hash.put(rowIndex, b);
			if (!b) {
				DialogsHelper.showInfo("O título nr: "
						+ vo.getIdentificador()
						+ " não pode ser editado pois existe uma baixa ou um borderô para ele, ou o mesmo é antecipado.");
			}
		}
		if (b) {
			if (columnIndex == 2  || columnIndex == 4) {
				if (StaticObjects
						.getOpcoesFaturamento()
						.getBloquearAlteracaoTitulosFaturamento() != null
						&& StaticObjects.getOpcoesFaturamento()
								.getBloquearAlteracaoTitulosFaturamento() == 1) {
					b = false;
				}
			}
		}
		return b;
	}

	@Override
	public int getColumnCount() {
		return 8;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Titulo vo = (Titulo) this.getObject(rowIndex);
		switch (columnIndex) {
		case 0:
			return vo.getIdentificador();
		case 1:
			return vo.getNumParcTituloEstnota();
		case 2:
			return vo.getDataVencimento();
		case 3:
			return vo.getDataCompetencia();
		case 4:
			return vo.getValor();
		case 5:
			return vo.getObservacao();
		case 6:
			return vo.getTipoDoc();
		case 7:
			return vo.getCarteiraCobranca();
		}
		return null;
	}

	public void setValueAt(Object aValue, int row, int column) {
		Titulo vo = (Titulo) this.getObject(row);
		// Columns 0 and 1 have no case, so any edit to them is ignored.
		switch (column) {
		case 2:
			// The editor value arrives as a String and is parsed. A past date only triggers a
			// warning and is still kept, and the base due date and the management entry dates
			// follow it.
			vo.setDataVencimento(DateUtil
					.strToDate((String) aValue));
			if (vo.getDataVencimento().before(
					DateUtil.getCurrentDate()))
				DialogsHelper
						.showInfo("Data de vencimento informada é menor que a data atual.");
			vo.setDataVencimentoBase(vo.getDataVencimento());
			((HelperTitulos) Context.get(HelperTitulos.class)).atualizaDatadasLancGerencial(vo);
			break;
		case 3:
			vo.setDataCompetencia(DateUtil.strToDate((String) aValue));
			vo.setDataEntradaSaida(vo.getDataCompetencia());
			break;
		case 4:
			vo.setValor(((Double) aValue));
			calcularValorLancamentosGerenciais(vo);
			break;
		case 5:
			vo.setObservacao((String) aValue);
			break;
		case 6:
			vo.setTipoDoc((TipoDoc) aValue);
			break;
		case 7:
			vo.setCarteiraCobranca((CarteiraCobranca) aValue);
			break;
		}
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return types[columnIndex];
	}

	/**
	 * Example: setting the value to 500 with one entry makes that entry 500; with three entries
	 * each becomes 0; a null list changes nothing.
	 */
	private void calcularValorLancamentosGerenciais(Titulo vo) {
		// A single entry takes the whole value; several are reset to 0 for the user to redistribute.
		Double vlrTotal = (vo.getLancCtbGerencial() != null && vo.getLancCtbGerencial().size() == 1) ? vo.getValor() : 0D;
		if (vo.getLancCtbGerencial() != null) {
			for (Object o : vo.getLancCtbGerencial()) {
				LancamentoCtbGerencial l = (LancamentoCtbGerencial) o;
				l.setValor(vlrTotal);
			}
		}
	}
}

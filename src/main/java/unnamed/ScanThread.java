package unnamed;

import java.io.IOException;
import java.util.Vector;

final class ScanThread extends WorkerThread {
		private ConnInfoScanner owner;
		
		ScanThread(ConnInfoScanner owner) {
			super(new StringBuffer("ConnInfoScanThread-").append(ConnInfoScanner.nextScanId()).toString());
			this.owner = owner;
		}

		/**
		 * Tries the legy infos with the current one first. The first connect that succeeds keeps
		 * its client and info, sets scanned, tells the scanner's listeners, and stops. An
		 * IOException moves on to the next info.
		 */
		public final void doWork() {
			Vector infos = owner.preferCurrent(ConnectionInfoManager.getInstance().getConnectionInfos(ServiceType.LEGY));
			for (int i = 0; i < infos.size(); i++) {
				CheckConnection info = (CheckConnection)infos.elementAt(i);
				Transport client = owner.chooseClient(info.isSecure(), true);
				
				try {
					Logger.errorTagged("ConnInfoScan", new StringBuffer("SCAN #").append(i + 1).append(" : ").append(info).toString());
					ConnectData data = new ConnectData(client.getChannel(), info);
					ConnectManager.getInstance().connect(data, true);
					owner.setPollingClient(client);
					owner.setCurrentInfo(info);
					owner.checkStore();
					
					Logger.errorTagged("ConnInfoScan", new StringBuffer("SCAN #").append(i + 1).append(" SUCC : ").append(info).toString());
					owner.scanned = true;
					owner.notifyChanged(data);
					break;
				}
				catch(IOException e) {
					e.printStackTrace();
					Logger.errorTagged("ConnInfoScan", new StringBuffer("SCAN #").append(i + 1).append(" FAIL : ").append(info).append(", e=").append(e).toString());
					continue;
				}
			}
			
			// Clearing the field lets the next scan start; if every info failed, scanned is left
			// unchanged.
			synchronized(owner) {
				owner.scanThread = null;
			}
		}
	}
